/*
 * Presents an existing tree view of car teams in a bottom-sheet BaseDialog. The caller supplies
 * both the AndroidTreeView and its view. The view is moved into the dialog's container, and the
 * tree's default node click listener is replaced so that a tap reports the node's id and text to
 * the listener and closes the dialog.
 */
package com.pelrerel.wlhy.driver.component.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.tree.IconTreeItemHolder;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import app.util.AppUtils;

public class ShowCarTeamDialog {
	private Context mContext;
	private BaseDialog mShowCarTeamDialog;
	
	public ShowCarTeamDialog(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 展示车队树
	 * @param builder 车队树
	 * @param treeView treeView
	 * @param listener 监听器
	 */
	public void showCarTeamDialog(AndroidTreeView builder, View treeView, OnTreeItemClickListener listener) {
		BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(mContext);
		mShowCarTeamDialog = dialogBuilder.setContentView(R.layout.dialog_team_tree)
				.background(R.drawable.bg_dialog_without_corner_base)
				.widthDp(AppUtils.getScreenWidthDp(mContext))
				.heightDp(AppUtils.getScreenHeightDp(mContext) * 0.6)
				.setCanCancelable(true)
				.setGravity(Gravity.BOTTOM)
				.setOnClickListener(R.id.iv_close, v -> mShowCarTeamDialog.dismiss())
				.build();
		
		RelativeLayout rlContainer = dialogBuilder.findViewsById(R.id.rl_container);
		// A view can have only one parent, so the tree view is detached first; removeAllViews also
		// clears any other children of that old parent.
		ViewGroup parent = (ViewGroup) treeView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		rlContainer.addView(treeView);
		
		// This replaces the tree's default handler on each call. With a null listener, taps do
		// nothing and the dialog stays open until closed.
		builder.setDefaultNodeClickListener((TreeNode node, Object object) -> {
			// The value from node.getValue() must be an IconTreeItem, or the cast throws.
			IconTreeItemHolder.IconTreeItem iconTreeItem = (IconTreeItemHolder.IconTreeItem) node.getValue();
			if (listener != null) {
				listener.onItemClick(iconTreeItem.id,iconTreeItem.text);
				mShowCarTeamDialog.dismiss();
			}
		});
		
		mShowCarTeamDialog.show();
	}
	
	public interface OnTreeItemClickListener {
		void onItemClick(String id,String name);
	}
	
}
