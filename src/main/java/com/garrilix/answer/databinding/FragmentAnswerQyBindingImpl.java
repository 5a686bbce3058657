/*
 * Finds 38 views in one pass over the layout, hands 29 of them and three nulls to the base type,
 * and keeps the last nine itself. executeBindings reads each LiveData from the view model,
 * registers it in a numbered slot and writes its value into a view. When a registered LiveData
 * changes, onFieldChange marks the binding dirty so the next pass rewrites all twelve views. Click
 * listeners are set once in the constructor and call the fragment's handlers, so changing the
 * fragment needs no rebind.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;

/**
 * Binding of fragment_answer_qy: the view model's twelve LiveData (texts and switches) feed their views, and the
 * page's buttons call the fragment's click methods. Any change rebinds every text.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding {

    /**
     * No included layouts, so mapBindings resolves views only from the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.textView1, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.recyclerView1, 4);
        sViewsWithIds.put(R.id.recyclerView2, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.shapeTextView, 10);
        sViewsWithIds.put(R.id.flFrame, 11);
        sViewsWithIds.put(R.id.imageView5, 12);
        sViewsWithIds.put(R.id.recyclerView3, 13);
        sViewsWithIds.put(R.id.lottieView, 14);
        sViewsWithIds.put(R.id.dividerView, 15);
        sViewsWithIds.put(R.id.imageView6, 16);
        sViewsWithIds.put(R.id.progressBar1, 17);
        sViewsWithIds.put(R.id.imageView7, 18);
        sViewsWithIds.put(R.id.textView4, 19);
        sViewsWithIds.put(R.id.partProgressView, 20);
        sViewsWithIds.put(R.id.textView5, 21);
        sViewsWithIds.put(R.id.constraintLayout, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.progressBar2, 24);
        sViewsWithIds.put(R.id.flTranslucent, 25);
        sViewsWithIds.put(R.id.answerSignIv, 26);
        sViewsWithIds.put(R.id.lavTimeAcceleration, 27);
        sViewsWithIds.put(R.id.luckyPackIv, 28);
        sViewsWithIds.put(R.id.countDownTv, 29);
        sViewsWithIds.put(R.id.livesTv, 30);
        sViewsWithIds.put(R.id.nextLifeTimeTv, 31);
        sViewsWithIds.put(R.id.txDesTv, 32);
        sViewsWithIds.put(R.id.levelProgressLay, 33);
        sViewsWithIds.put(R.id.skipCdTv, 34);
        sViewsWithIds.put(R.id.fastPassLay, 35);
        sViewsWithIds.put(R.id.fastPassNumTv, 36);
        sViewsWithIds.put(R.id.lotteryCdTv, 37);
    }
    // views
    @NonNull
    private final TextView countDownTv, livesTv, nextLifeTimeTv, txDesTv, skipCdTv, fastPassNumTv, lotteryCdTv;
    /**
     * Typed as plain View because only their visibility is bound.
     */
    @NonNull
    private final View levelProgressLay, fastPassLay;

    public FragmentAnswerQyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 38-entry array by id, so no view needs a
        // separate findViewById.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private FragmentAnswerQyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of LiveData slots executeBindings uses, 0 to 11; a slot at or past it
        // would fall outside the base's observer table. The three nulls leave those base fields
        // without a view in this layout.
        super(bindingComponent, root, 12
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , null
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.garrilix.answer.widget.AnswerPartProgressView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , null
            , null
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            );
        // Indices 29 to 37 have no base field and are kept here for executeBindings.
        countDownTv = (TextView) bindings[29];
        livesTv = (TextView) bindings[30];
        nextLifeTimeTv = (TextView) bindings[31];
        txDesTv = (TextView) bindings[32];
        levelProgressLay = (View) bindings[33];
        skipCdTv = (TextView) bindings[34];
        fastPassLay = (View) bindings[35];
        fastPassNumTv = (TextView) bindings[36];
        lotteryCdTv = (TextView) bindings[37];
        // The clicks read the fragment when they happen; with none set they do nothing.
        imageView1.setOnClickListener(v -> { if (fragment != null) fragment.onBackClick(); });
        answerSignIv.setOnClickListener(v -> { if (fragment != null) fragment.onSignClick(); });
        imageView3.setOnClickListener(v -> { if (fragment != null) fragment.onHowAnswerClick(); });
        imageView4.setOnClickListener(v -> { if (fragment != null) fragment.onAgainClick(); });
        luckyPackIv.setOnClickListener(v -> { if (fragment != null) fragment.onLuckPacketClick(); });
        dividerView.setOnClickListener(v -> { if (fragment != null) fragment.onLoadAgainClick(); });
        textView1.setOnClickListener(v -> { if (fragment != null) fragment.onAdClick(); });
        shapeTextView.setOnClickListener(v -> { if (fragment != null) fragment.onQuickPassClick(); });
        textView3.setOnClickListener(v -> { if (fragment != null) fragment.onLotteryClick(); });
        // Tags the root with this binding, so looking up the root's binding later returns this
        // object.
        setRootTag(root);
        // Marks everything dirty, so the first frame shows the view model's values, or empty texts
        // and hidden views if none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag value is enough, because every change redoes the whole pass and there
            // is nothing finer to track.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known ids; a value of the wrong type for either throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AnswerQYViewModel) variable);
        } else if (BR.fragment == variableId) {
            setFragment((AnswerQYFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AnswerQYViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        // A new view model changes every source, so the whole pass reruns and each slot is
        // re-registered to the new LiveData, dropping the old one.
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable AnswerQYFragment fragment) {
        this.fragment = fragment;
        // No rebind is requested because no view reads the fragment; the click listeners look it
        // up at tap time.
        notifyPropertyChanged(BR.fragment);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData slot (0 to 11) reports a new value as a whole-value change.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the views are written, so a LiveData change
        // during this pass marks the binding dirty again and gets a pass of its own.
        synchronized (this) {
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // Read once, so every slot in this pass comes from the same view model. With none, each
        // slot is registered to null, which stops observing its old LiveData, and the views get
        // empty text or GONE.
        AnswerQYViewModel vm = viewModel;
        TextViewBindingAdapter.setText(countDownTv, text(0, vm == null ? null : vm.countDownText()));
        TextViewBindingAdapter.setText(livesTv, text(1, vm == null ? null : vm.livesText()));
        TextViewBindingAdapter.setText(nextLifeTimeTv, text(2, vm == null ? null : vm.nextLifeTimeText()));
        // GONE also frees the view's layout space while hidden.
        nextLifeTimeTv.setVisibility(shown(3, vm == null ? null : vm.lifeRecoveringVisible()));
        TextViewBindingAdapter.setText(txDesTv, text(4, vm == null ? null : vm.txDesText()));
        levelProgressLay.setVisibility(shown(5, vm == null ? null : vm.levelProgressVisible()));
        partProgressView.setVisibility(shown(6, vm == null ? null : vm.partTimeVisible()));
        TextViewBindingAdapter.setText(skipCdTv, text(7, vm == null ? null : vm.skipCdText()));
        fastPassLay.setVisibility(shown(8, vm == null ? null : vm.fastPassVisible()));
        TextViewBindingAdapter.setText(fastPassNumTv, text(9, vm == null ? null : vm.fastPassNumText()));
        // Slot 10 writes into textView2, a field of the base type, not one of the nine kept here.
        TextViewBindingAdapter.setText(textView2, text(10, vm == null ? null : vm.lotteryCountText()));
        TextViewBindingAdapter.setText(lotteryCdTv, text(11, vm == null ? null : vm.lotteryCdText()));
    }

    /** Observes data in slot and gives its value. */
    private String text(int slot, @Nullable LiveData<String> data) {
        // Registering on every pass keeps the slot pointed at the LiveData currently exposed;
        // passing the same one again keeps the existing observer.
        updateLiveDataRegistration(slot, data);
        return data == null ? null : data.getValue();
    }

    /** Observes data in slot; true shows the view, false or no value hides it. */
    private int shown(int slot, @Nullable LiveData<Boolean> data) {
        updateLiveDataRegistration(slot, data);
        // A LiveData holding null or false gives GONE, and only Boolean.TRUE gives VISIBLE;
        // Boolean.TRUE.equals avoids unboxing a null.
        return data != null && Boolean.TRUE.equals(data.getValue()) ? View.VISIBLE : View.GONE;
    }

    // dirty flag
    private long mDirtyFlags = 1;
}
