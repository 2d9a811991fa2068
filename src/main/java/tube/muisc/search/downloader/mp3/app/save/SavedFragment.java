package tube.muisc.search.downloader.mp3.app.save;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.music.downloader.tube.mp3.download.song.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.util.LocalPlayerUtil;

public class SavedFragment extends Fragment {

    private boolean toastShown = false;
    RecyclerView list;
    private SaveAdapter mAdapter;
    FrameLayout adFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.fragment_saved, container, false);
        list = root.findViewById(R.id.list);
        adFrameLayout = root.findViewById(R.id.native_ad_container);
        TextView localPlayerTv = root.findViewById(R.id.local_player_tv);
        SwitchCompat localPlayerSwitch = root.findViewById(R.id.local_player_switch);
        LocalPlayerUtil.initLocalPlayerSwitch(localPlayerTv, localPlayerSwitch);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loadAd() {
        try {
            if (adFrameLayout != null)
                AdManager.getInstance().loadMrec(StringFog.decode(new byte[]{}, new byte[]{}), getActivity(), adFrameLayout);
        } catch (Throwable e) {

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SaveEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SaveAdapter(getActivity());
        list.setAdapter(mAdapter);
        String path = FileDownloadHelper.getInstance().getSaveDirectory();
        TextView pathTv = view.findViewById(R.id.download_path_tv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = StringFog.decode(new byte[]{}, new byte[]{}) + FileDownloadHelper.saveDirName;
        }
        if (!TextUtils.isEmpty(path) && path.contains(StringFog.decode(new byte[]{}, new byte[]{}))) {
            path = path.replace(StringFog.decode(new byte[]{}, new byte[]{}), "");
        }
        pathTv.setText(StringFog.decode(new byte[]{}, new byte[]{}) + path);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (toastShown)
                return;
            toastShown = true;
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                ToastUtils.showLongToast(StringFog.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
