/*
 * A two-slot rotating headline bar. setData stores the list and builds the views, then a Runnable
 * that reposts itself cycles through the headlines. Two child layouts inside a ViewSwitcher take
 * turns, and each keeps a ViewHolder as its tag so the Runnable can fill the hidden slot before
 * switching to it. The shared index picks both the slot (index % 2) and the headline (index % list
 * size). The item click handler reads the same index, so a click reports the headline on screen,
 * and clicks on an item or the more link go to an optional HeadlineClickListener.
 */
package com.ixvaza.agent.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixvaza.agent.R;
import com.ixvaza.agent.main.repository.bean.HeadlineBean;

import java.util.List;

public class TaobaoHeadline extends LinearLayout {

    private ViewSwitcher viewSwitcher;
    private LinearLayout firstView;
    private LinearLayout secondView;
    private HeadlineClickListener listener;

    //轮播公告内容
    private List<HeadlineBean> headlines;

    //自动轮播下标
    private int index = 0;

    //轮播的runnable，每4秒切换一次
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // Advancing before use means the first run, posted right after setup, moves from
            // headline 0 in the first slot to headline 1 in the second.
            index++;

            // An odd index fills the second slot and an even one the first; with three headlines,
            // index 1, 2, 3 shows headlines 1, 2, 0 in slots second, first, second.
            LinearLayout nextView = index % 2 == 0 ? firstView : secondView;
            ViewHolder holder = (ViewHolder) nextView.getTag();
            holder.contentView.setText(headlines.get(index % headlines.size()).getContent());
            holder.timeView.setText(headlines.get(index % headlines.size()).getTime());
            viewSwitcher.setDisplayedChild(index % 2);

            //下一次播放
            TaobaoHeadline.this.postDelayed(TaobaoHeadline.this.rotateTask, 4000);
        }
    };

    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TaobaoHeadline.this.listener != null) {
                HeadlineBean entity = headlines.get(index % headlines.size());
                listener.onHeadlineClick(entity);
            }
        }
    };

    public TaobaoHeadline(Context context) {
        this(context, null);
    }

    public TaobaoHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Needs a non-empty list, because setup reads element 0 and the rotation takes the index
     * modulo the list size.
     */
    public void setData(List<HeadlineBean> source) {
        headlines = source;
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_headline_layout, this, true);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.taobao_headline_viewswitcher);

        // The null checks bind a holder and the click listener to each slot only on the first
        // setup; later calls reuse them.
        if (firstView == null) {
            firstView = (LinearLayout) viewSwitcher.findViewById(R.id.subView1);
            ViewHolder holder = new ViewHolder();
            holder.contentView = (TextView) firstView.findViewById(R.id.headline_content_tv);
            holder.timeView = (TextView) firstView.findViewById(R.id.headline_time_tv);
            // Only the first slot gets text now; rotateTask fills the second before it is shown.
            holder.contentView.setText(headlines.get(0).getContent());
            holder.timeView.setText(headlines.get(0).getTime());
            // The tag must be set before rotateTask runs, since it reads the holder back with
            // getTag.
            firstView.setTag(holder);
            firstView.setOnClickListener(itemClickListener);
        }

        if (secondView == null) {
            secondView = (LinearLayout) viewSwitcher.findViewById(R.id.subView2);
            ViewHolder holder = new ViewHolder();
            holder.contentView = (TextView) secondView.findViewById(R.id.headline_content_tv);
            holder.timeView = (TextView) secondView.findViewById(R.id.headline_time_tv);
            secondView.setTag(holder);
            secondView.setOnClickListener(itemClickListener);
        }

        findViewById(R.id.taobao_headline_more_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TaobaoHeadline.this.listener != null) {
                    TaobaoHeadline.this.listener.onMoreClick();
                }
            }
        });

        viewSwitcher.setDisplayedChild(0);
        // Animations are set after selecting child 0, so that reset happens without them.
        viewSwitcher.setInAnimation(getContext(), R.anim.headline_in);
        viewSwitcher.setOutAnimation(getContext(), R.anim.headline_out);

        post(rotateTask);
    }

    public void setHeadlineClickListener(HeadlineClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder {
        TextView contentView;
        TextView timeView;
    }

    public interface HeadlineClickListener {

        void onHeadlineClick(HeadlineBean entity);

        void onMoreClick();
    }
}
