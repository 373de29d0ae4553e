/*
 * Supplies the view for one node in a tree view: each TreeNode carrying an IconTreeItem is drawn
 * from the icon-node layout with the item's text in a TextView, and toggling a node changes
 * nothing in this view.
 */
package com.pelrerel.wlhy.driver.component.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;

import com.unnamed.b.atv.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    private TextView tvValue;
    private ImageView ivTree;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        // Inflated with a null parent, so layout parameters declared on the layout's root are not
        // applied at this point.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        tvValue = view.findViewById(R.id.tv_content);
        tvValue.setText(value.text);
        ivTree = view.findViewById(R.id.iv_tree);
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }


    /**
     * Value held by each node, pairing an id with the text that createNodeView displays.
     */
    public static class IconTreeItem {
        public String id;
        public String text;
        public IconTreeItem(String id,String text) {
            this.id = id;
            this.text = text;
        }
    }
}
