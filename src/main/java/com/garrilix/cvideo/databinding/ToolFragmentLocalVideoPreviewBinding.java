/*
 * Play state flows one way: setViewModel marks the binding dirty, and executeBindings then
 * observes the model's playState LiveData and sets the button text. Each later change of that
 * LiveData marks the binding dirty again through onFieldChange. Clicks flow the other way, to the
 * click proxy; the play button asks for the opposite of the current state.
 */
package com.garrilix.cvideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.cdxns.viewmodel.LocalVideoPreviewViewModel;
import com.garrilix.cvideo.R;
import com.garrilix.cvideo.ui.fragment.LocalVideoPreviewFragment;

/**
 * Hand-written binding of tool_fragment_local_video_preview: the video surface, the back button and
 * the play/pause button, whose text follows viewModel.playState.
 */
public class ToolFragmentLocalVideoPreviewBinding extends ViewDataBinding {
    @NonNull public final SurfaceView videoSurface;
    @NonNull private final TextView playBtn;
    @Nullable private LocalVideoPreviewViewModel viewModel;
    @Nullable private LocalVideoPreviewFragment.PreviewClickProxy click;
    private boolean dirty = true;

    public ToolFragmentLocalVideoPreviewBinding(@Nullable Object component, @NonNull View root) {
        // One observed field: the playState LiveData, in slot 0.
        super(component, root, 1);
        videoSurface = root.findViewById(R.id.video_surface);
        playBtn = root.findViewById(R.id.play_btn);
        root.findViewById(R.id.back_btn).setOnClickListener(v -> {
            if (click != null) click.onBackClick();
        });
        playBtn.setOnClickListener(v -> {
            // For example, while playing this asks for false. A click before setClick does
            // nothing.
            if (click != null) click.onPlayRequested(!isPlaying());
        });
        setRootTag(root);
        // Schedules the first bind, so the button text gets set without any setter being called.
        invalidateAll();
    }

    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    private boolean isPlaying() {
        MutableLiveData<Boolean> state = viewModel == null ? null : viewModel.getPlayState();
        // No model, no LiveData or a null value all count as not playing.
        return state != null && Boolean.TRUE.equals(state.getValue());
    }

    public void setViewModel(@Nullable LocalVideoPreviewViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public LocalVideoPreviewViewModel getViewModel() {
        return viewModel;
    }

    public void setClick(@Nullable LocalVideoPreviewFragment.PreviewClickProxy click) {
        this.click = click;
    }

    @Nullable
    public LocalVideoPreviewFragment.PreviewClickProxy getClick() {
        return click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Dirty is checked and cleared under the lock, so a change marked during this pass
            // sets dirty again and gets a pass of its own.
            if (!dirty) return;
            dirty = false;
        }
        // Moves the observation to the current model's LiveData; null drops it. Updates reach
        // onFieldChange only once a lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getPlayState());
        playBtn.setText(isPlaying() ? "暂停" : "播放");
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true tells the framework that the change needs a rebind.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
