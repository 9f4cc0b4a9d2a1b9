/*
 * Binds one leaf row of a tree list to its BusinesssLableInfoTree content and shows it in one of
 * three ways: a signature row whose link opens the item's text as a URL in UrlActivity, an edit
 * row that opens EditRateActivity, or a plain read-only label and value. While binding, it also
 * remembers the text of rows keyed "screenName" and "merType". The edit row's click reads those
 * remembered values when it is tapped, so the rows that carry them must be bound before the edit
 * link is used.
 */
package com.ixvaza.agent.common.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.BusinesssLableInfoTree;
import com.ixvaza.agent.businessmanager.ui.activity.EditRateActivity;
import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.util.CollectionUtils;
import com.ixvaza.agent.main.ui.activity.UrlActivity;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeNode;
import com.ixvaza.agent.uikit.widget.recyclertreeview.TreeViewBinder;

public class ItemNodeBinder extends TreeViewBinder<ItemNodeBinder.ViewHolder> {

    /**
     * Holds the four views of one row, looked up once when the row view is created so that later
     * binds reuse them.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {

        private TextView label;
        private TextView text;
        private RelativeLayout labelLayout;
        private TextView signatureText;

        public ViewHolder(View root) {
            super(root);
            label = ((TextView) root.findViewById(R.id.id_item_common_lable));
            text = root.findViewById(R.id.id_item_common_text);
            signatureText = root.findViewById(R.id.id_item_signature_text);
            labelLayout = root.findViewById(R.id.id_item_common_lable_rl);
        }
    }

    /**
     * Shared by every row this binder draws; only bindView updates these fields, and the edit
     * row's click sends them as extras.
     */
    public String screenName = "";
    public String merType = "";

    @Override
    public void bindView(ViewHolder holder, int position, TreeNode node) {

        final BusinesssLableInfoTree info = (BusinesssLableInfoTree) node.getContent();
        holder.label.setText(info.getLable());
        if("screenName".equals(info.key)){
            screenName = info.text;
        }
        if("merType".equals(info.key)){
            merType = info.text;
        }
        // Each branch sets the signature link's visibility and the value's color and enabled
        // state, because a recycled row view keeps whatever the previous item left on it.
        if(info.isSignature()){
            holder.signatureText.setVisibility(View.VISIBLE);
            holder.text.setText("");
            holder.text.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.black_tex));
            holder.text.setEnabled(false);
            holder.signatureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No page opens when CollectionUtils reports the text empty; the text itself
                    // is the address handed to UrlActivity.
                    if(CollectionUtils.isEmpty((Object) info.getText())){
                        return;
                    }
                    Intent intent=new Intent(ContextHolder.getContext(), UrlActivity.class);
                    intent.putExtra("url",info.getText());
                    intent.putExtra("titleName",ContextHolder.getContext().getString(R.string.text_signature));
                    // The flag lets startActivity launch from the context returned by
                    // ContextHolder even when that context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextHolder.getContext().startActivity(intent);
                }
            });
        }else{
            holder.signatureText.setVisibility(View.GONE);
            // The literal text "edit" marks an editable row, which shows the blue link 修改 instead
            // of the raw value.
            if("edit".equals(info.getText())){
                holder.text.setText("修改");
                holder.text.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.color_3eadf5));
                holder.text.setEnabled(true);
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if("edit".equals(info.getText())){
                           Intent intent=new Intent(ContextHolder.getContext(), EditRateActivity.class);
                            // These values are read at click time, so they come from the last rows
                            // with those keys bound before the tap, not from this row.
                            intent.putExtra("screenName",screenName);
                            intent.putExtra("merno",info.merNo);
                            intent.putExtra("merType",merType);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ContextHolder.getContext().startActivity(intent);

                        }
                    }
                });

            }else{
                holder.text.setText(info.getText());
                holder.text.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.black_tex));
                // Disabling the value stops a click listener left on a recycled view by an earlier
                // edit row from firing.
                holder.text.setEnabled(false);
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
