package tube.muisc.search.downloader.mp3.app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import free.music.downloader.tube.mp3.download.song.R;

public class Udialog extends Dialog {


    private Context context;
    private TextView okButton;
    private View rootView;
    private boolean keepOpen = false;
    private String targetPackage = "";
    private String message = "";
    private TextView contentView;

    public Udialog(Context context) {
        super(context);
        this.context = context;

    }

    public void setOptions(boolean keepOpen, String targetPackage, String message) {
        this.keepOpen = keepOpen;
        this.targetPackage = targetPackage;
        this.message = message;
    }


    public boolean openTarget(Context context, String targetPackage) {
        try {
            if (TextUtils.isEmpty(targetPackage)) {
                return false;
            }
            try {
                Intent intent = new Intent(StringFog.decode(new byte[]{}, new byte[]{}));
                intent.setPackage(StringFog.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.parse(StringFog.decode(new byte[]{}, new byte[]{}) + targetPackage));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchActivity(context, intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent toMarket = new Intent(StringFog.decode(new byte[]{}, new byte[]{}), Uri.parse(StringFog.decode(new byte[]{}, new byte[]{}) + targetPackage));
                    launchActivity(context, toMarket);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_u);

        setCancelable(!keepOpen);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = findViewById(R.id.rootview);
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!keepOpen) {
                        dismiss();
                    }

                    if (!openTarget(context, !TextUtils.isEmpty(targetPackage) ? targetPackage : context.getPackageName())) {
                        dismiss();
                    }
                }
            });
        }
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keepOpen) {
                    dismiss();
                }
                if (!openTarget(context, !TextUtils.isEmpty(targetPackage) ? targetPackage : context.getPackageName())) {
                    dismiss();
                }
            }
        });
        contentView = findViewById(R.id.content);
        if (TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.GONE);
            okButton.setText(StringFog.decode(new byte[]{}, new byte[]{}));
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
            okButton.setText(StringFog.decode(new byte[]{}, new byte[]{}));
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (keepOpen) {
            findViewById(R.id.cancel).setVisibility(View.GONE);
        }
    }

    public static void launchActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
