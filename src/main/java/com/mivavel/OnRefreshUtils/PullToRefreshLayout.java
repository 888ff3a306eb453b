/*
 * Lays one Pullable content child between a header bar above it and a footer bar below it, and
 * moves all three together by pullY. dispatchTouchEvent turns vertical drags into pullY at half
 * speed, but only while state is INIT and the content reports it is at that edge. On release, a
 * pull of at least barHeight starts a refresh or a load-more through the listener. Otherwise the
 * content snaps back. The listener's owner must call refreshFinish or loadmoreFinish, or state
 * stays busy and drags are ignored. moveTo is the single place that changes pullY, rewrites both
 * bar texts and asks for a new layout.
 */
package com.mivavel.OnRefreshUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavel.OnRefreshUtils.pullableview.Pullable;

/**
 * 下拉刷新、上拉加载更多的布局。XML中只放一个实现Pullable的子View，头部和底部由本布局添加。
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Callbacks run on the thread that handled the touch or called autoRefresh, after state and
     * the bar position are already set; the receiver must later call the matching finish method.
     */
    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 上拉加载更多 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * INIT accepts drags; REFRESHING and LOADING block them until refreshFinish or loadmoreFinish
     * puts the layout back to INIT.
     */
    private static final int INIT = 0, REFRESHING = 1, LOADING = 2;

    /**
     * Both bars are added in the constructor, so they come before any child added afterwards, such
     * as the XML content.
     */
    private final TextView headView, loadmoreView;

    /**
     * Both the height of each bar and the pull distance that triggers an action; at density 2 it
     * is 100 px.
     */
    private final int barHeight;

    private OnRefreshListener listener;

    private int state = INIT;

    /** 内容下移（正）或上移（负）的距离 */
    private float pullY;

    /**
     * Y of the previous event, so each move adds only the change since the last one.
     */
    private float lastY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headView = addBar();
        loadmoreView = addBar();
    }

    private TextView addBar() {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 显示头部并开始刷新
     */
    public void autoRefresh() {
        // state is set before moveTo so the header shows the refreshing text rather than the
        // release text.
        state = REFRESHING;
        moveTo(barHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        state = LOADING;
        moveTo(-barHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * 刷新结束，收起头部
     */
    public void refreshFinish(int refreshResult) {
        // Resetting state before moveTo(0) lets the bar texts fall back to their idle wording.
        state = INIT;
        moveTo(0);
    }

    /**
     * 加载结束，收起底部
     */
    public void loadmoreFinish(int refreshResult) {
        state = INIT;
        moveTo(0);
    }

    /**
     * Text choice for barHeight 100: REFRESHING shows the busy text, INIT with pullY 120 shows the
     * release text, and pullY 40 shows the pull hint. requestLayout makes onLayout place the views
     * at the new pullY.
     */
    private void moveTo(float y) {
        pullY = y;
        headView.setText(state == REFRESHING ? "正在刷新..." : pullY >= barHeight ? "释放立即刷新" : "下拉刷新");
        loadmoreView.setText(state == LOADING ? "正在加载..." : pullY <= -barHeight ? "释放立即加载" : "上拉加载更多");
        requestLayout();
    }

    /**
     * Returns the first child implementing Pullable, or null, in which case drags never move
     * anything.
     */
    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return (Pullable) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Always returns true so the layout keeps getting the rest of the gesture, while super still
     * forwards the possibly rewritten event to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With pullY 0 and a finger move of 40 px down, y becomes 20; the half-speed rule
                // is applied on every move.
                if (state == INIT && content != null) {
                    // 拉动距离减半，产生阻力感
                    float y = pullY + (ev.getY() - lastY) / 2;
                    lastY = ev.getY();
                    // Once displaced, the layout follows the finger in that direction without
                    // asking the content again. The clamp to 0 stops an overshoot at rest instead
                    // of flipping to the other bar. From rest, a move needs canPullDown or
                    // canPullUp.
                    if (pullY > 0 || (pullY == 0 && y > 0 && content.canPullDown())) {
                        moveTo(Math.max(0, y));
                    } else if (pullY < 0 || (pullY == 0 && y < 0 && content.canPullUp())) {
                        moveTo(Math.min(0, y));
                    }
                    // While the content is displaced, the child gets CANCEL so it drops its own
                    // scrolling or pressed state.
                    if (pullY != 0) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With barHeight 100: a release at 100 refreshes, at -120 loads more, and at 60
                // snaps back to 0. The child again gets CANCEL so the release does not act as a
                // click.
                if (state == INIT && pullY != 0) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    if (pullY >= barHeight) {
                        autoRefresh();
                    } else if (pullY <= -barHeight) {
                        loadMore();
                    } else {
                        moveTo(0);
                    }
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured against its own LayoutParams within exactly this layout's size,
        // so the bars get the full width and barHeight.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // pullY is truncated to whole pixels. At pullY 0 the header sits just above the visible
        // area and the footer just below it. At pullY 100 with barHeight 100, the header spans 0
        // to 100 and the content starts at 100.
        int top = (int) pullY;
        int width = r - l;
        int height = b - t;
        headView.layout(0, top - barHeight, width, top);
        loadmoreView.layout(0, top + height, width, top + height + barHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != loadmoreView) {
                // Every non-bar child fills the full layout size shifted by top, whatever size it
                // measured.
                child.layout(0, top, width, top + height);
            }
        }
    }
}
