/*
 * Shows a small popup list of strings under an anchor view and reports which index was tapped. A
 * RecyclerView inside the popup uses ListAdater, whose row clicks go back through onItemClicked;
 * that method dismisses the popup and then calls the OnItemSelectListener. setItems shares one
 * list between the popup and the adapter, and the popup height is worked out from that list when
 * the popup is shown, so items must be set before showing. Both show methods give the window a
 * fixed width of 87 dp and a height based on the row count. They then place it with an x offset of
 * 12 dp and a y offset of the anchor's bottom plus 2 dp.
 */
package com.ixvaza.agent.uikit.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvaza.agent.uikit.R;
import com.ixvaza.agent.uikit.utils.DensityUtils;

import java.util.ArrayList;

public class SmallSimplePopWindow extends PopupWindow {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
    /**
     * Plain string list adapter. The typed inflateHolder and bindHolder do the work, and the
     * overridden RecyclerView methods only cast and forward.
     */
    private static class ListAdater extends RecyclerView.Adapter {
        private Context context;

        public ListAdater(Context context) {
            this.context = context;
        }

        public interface ItemClickListener {
            void itemClickListener(int index);
        }

        /**
         * Replaced wholesale by setItems, which then redraws every row.
         */
        private ArrayList<String > items = new ArrayList<>();
        private ItemClickListener listener;

        private void onItemClick(int index, View view) {
            if (listener != null) {
                listener.itemClickListener(index);
            }
        }

        @NonNull
        public ItemHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout_* attributes on the row's root in XML are not
            // applied.
            View view = View.inflate(context, R.layout.popwindow_adapter_list_item, null);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public void bindHolder(@NonNull ItemHolder holder, int i) {
            String s = items.get(i);
            holder.label.setText(s);

            // The listener captures the position given at bind time. It is replaced whenever the
            // row is rebound, and setItems rebinds all rows.
            holder.container.setOnClickListener(v -> onItemClick(i, v));
        }

        public void setItems(ArrayList<String > items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        };

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((ItemHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return inflateHolder(viewGroup, viewType);
        };

        class ItemHolder extends RecyclerView.ViewHolder {
            private TextView label;
            private LinearLayout container;

            public ItemHolder(View view) {
                super(view);
                label = (TextView)view.findViewById(R.id.tv_content);
                container = (LinearLayout)view.findViewById(R.id.ll_item_view);
            }
        }

    }

    private OnItemSelectListener listener;
    private ArrayList<String > items = new ArrayList<>();
    private ListAdater adapter;
    private RecyclerView recyclerView;
    private Context context;

    public SmallSimplePopWindow(Context context) {
        super();
        this.context = context;
        initView(context);
    }

    /**
     * Dismissal comes first, so the popup is already closed when the listener runs.
     */
    private void onItemClicked(int index) {
        dismiss();
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.popwindow_layout, null);
        setContentView(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE before the popup's own handling; every other
        // event is left to the popup.
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    return true;
                }
                return false;
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(SmallSimplePopWindow.this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListAdater(SmallSimplePopWindow.this.context);
        recyclerView.setAdapter(adapter);
        // Row taps reach onItemClicked through the adapter's ItemClickListener.
        adapter.setListener(SmallSimplePopWindow.this::onItemClicked);

    }


    public void showAtGravity(View anchor, int gravity, boolean isScro) {
        // 可滚动时最多显示 4 行
        int pageCount = ((isScro && items.size() > 4) ? 4:items.size());

        // Each row counts as 37 dp, plus 10 dp extra. Example: 6 items in scroll mode give 4 rows,
        // so dip2px(148) + dip2px(10); without scroll mode all 6 rows give dip2px(222) +
        // dip2px(10). An empty list gives only the 10 dp.
        int roundHeight = DensityUtils.dip2px(context,pageCount*37) + DensityUtils.dip2px(context,10);
        int[] location = new int[2];
        int[] windowPos = new int[2];

        anchor.getLocationInWindow(windowPos);
        this.setWidth(DensityUtils.dip2px(context,87));
        this.setHeight(roundHeight);
        // Applies the new size if the popup is already showing.
        update();
        location[0] = DensityUtils.dip2px(context,12);
        // The anchor's top within the window plus its height places the popup 2 dp below the
        // anchor's bottom.
        location[1] = windowPos[1] + anchor.getHeight() + DensityUtils.dip2px(context,2);

        this.showAtLocation(anchor, gravity, location[0], location[1]);
    }

    /**
     * Same sizing and offsets as showAtGravity, but always with TOP | RIGHT, so the 12 dp x offset
     * counts from the right edge.
     */
    public void showAtTopRight(View anchor,boolean side) {
        int pageCount = ((side && items.size() > 4) ? 4:items.size());

        int roundHeight = DensityUtils.dip2px(context,pageCount*37) + DensityUtils.dip2px(context,10);
        int[] location = new int[2];
        int[] windowPos = new int[2];

        anchor.getLocationInWindow(windowPos);
        this.setWidth(DensityUtils.dip2px(context,87));
        this.setHeight(roundHeight);
        update();
        location[0] = DensityUtils.dip2px(context,12);
        location[1] = windowPos[1] + anchor.getHeight() + DensityUtils.dip2px(context,2);

        this.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, location[0], location[1]);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The popup and the adapter both keep the list that is passed in, so the row count used for
     * the height matches what the adapter shows.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        adapter.setItems(items);
    }


}
