/*
 * Abstract base for a popup that slides up inside a SlidingUpPanelLayout. The first expand builds
 * the layout, asking the subclass for its content view and drag view, then expands the panel. When
 * the panel later reaches COLLAPSED, the frame hides and notifies the PopupDismissListener.
 * collapse hides and notifies directly, without changing the panel state.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmelio.sep.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class SlidingPopupFrame extends FrameLayout implements SlidingUpPanelLayout.PanelSlideListener {

    private FrameLayout mainContainer;
    private SlidingUpPanelLayout slidingLayout;
    private PopupDismissListener dismissListener;
    private boolean initialized;

    public SlidingPopupFrame(Context context) {
        super(context);
    }

    public SlidingPopupFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Runs once, guarded by initialized; createContentView and getDragView are each called only
     * here.
     */
    private void showEmpty() {
        final View view = inflate(getContext(), R.layout.popup_sliding_frame, null);
        mainContainer = (FrameLayout) view.findViewById(R.id.container_popup_sliding_frame);
        mainContainer.addView(createContentView());

        // Consume touches so they do not reach the views behind the content.
        mainContainer.getChildAt(0).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        slidingLayout = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout_popup_sliding_frame);

        // getDragView must return a ViewGroup with at least one child, and that child is made
        // clickable.
        final ViewGroup group = (ViewGroup) getDragView();
        group.getChildAt(0).setClickable(true);
        slidingLayout.setDragView(group);
        // A panel height of zero makes the collapsed state fully hidden.
        slidingLayout.setPanelHeight(0);
        slidingLayout.setClipPanel(true);
        slidingLayout.addPanelSlideListener(this);

        addView(view);

        initialized = true;
    }

    /**
     * Supplies the popup content, which becomes the container's only child and is later returned
     * by getMainView.
     */
    protected abstract View createContentView();
    protected abstract View getDragView();

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Other states are ignored; reaching COLLAPSED is what hides the frame and fires
        // onDismiss.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            setVisibility(GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public void expand() {
        // Builds the views lazily on the first expand.
        if (!initialized) {
            showEmpty();
        }
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        setVisibility(VISIBLE);
    }

    /**
     * Hides without moving the panel, so onPanelStateChanged does not fire and onDismiss is called
     * here instead.
     */
    public void collapse() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        setVisibility(GONE);
    }

    /**
     * Valid only after the first expand; before that, mainContainer is null.
     */
    protected View getMainView() {
        return mainContainer.getChildAt(0);
    }

    public void setListener(PopupDismissListener pListener) {
        this.dismissListener = pListener;
    }

    public interface PopupDismissListener {
        public void onDismiss();
    }
}
