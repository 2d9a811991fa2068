// Stand-in for rate.RateActivity (a rating-prompt library, not served): a screen asking for a
// star rating, shown at most a set number of times, that reports the choice to a listener.
package rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateActivity extends Activity {

    private static final String SP_NAME = "rate";
    private static final String KEY_POP_TOTAL = "pop_total";
    private static final String KEY_POP_COUNT = "pop_count";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    private static RatingClickListener listener;

    public static void setPopTotalCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_POP_TOTAL, count).apply();
    }

    public static void launch(Context context, String title, String content, RatingClickListener ratingClickListener) {
        SharedPreferences sp = prefs(context);
        int popCount = sp.getInt(KEY_POP_COUNT, 0);
        if (popCount >= sp.getInt(KEY_POP_TOTAL, 0)) {
            return;
        }
        sp.edit().putInt(KEY_POP_COUNT, popCount + 1).apply();
        listener = ratingClickListener;
        Intent intent = new Intent(context, RateActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(title);

        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        root.addView(content);

        RatingBar ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                RatingClickListener l = takeListener();
                if (l != null) {
                    if (rating >= 4) {
                        l.onRate();
                    } else {
                        l.onRatingLow();
                    }
                }
                finish();
            }
        });
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancel);

        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        RatingClickListener l = takeListener();
        if (l != null) {
            l.onCancel();
        }
        finish();
    }

    // the listener is reported to once, then dropped so the activity is not held after it closes
    private static RatingClickListener takeListener() {
        RatingClickListener l = listener;
        listener = null;
        return l;
    }

    public interface RatingClickListener {
        void onRate();

        void onRatingLow();

        void onCancel();
    }
}
