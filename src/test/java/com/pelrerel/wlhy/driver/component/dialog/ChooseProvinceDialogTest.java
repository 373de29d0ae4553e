/*
 * Opens ChooseProvinceDialog against the stub server and waits until its sheet is showing. It then
 * lays out the province list by hand and taps the second row. The callback passed to show() must
 * receive the bean whose provinceName equals that row's text, and the sheet must be closed
 * afterwards.
 */
package com.pelrerel.wlhy.driver.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.RequestHelper;
import io.reactivex.disposables.CompositeDisposable;

/** The province sheet lists the server's provinces through ProvinceAdapter on the list-adapter base and reports the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProvinceDialogTest {

    @Test
    public void listsServerProvincesAndReportsTappedRow() {
        // The stub server is started first so that the dialog's province request has something to
        // answer it.
        AppTestSupport.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetProvinceBean[] chosen = new NetProvinceBean[1];

        new ChooseProvinceDialog(activity, new RequestHelper(new CompositeDisposable())).show(item -> chosen[0] = item);
        AppTestSupport.waitUntil("province sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The RecyclerView creates row views only when it is measured and laid out. Without this,
        // getChildAt(1) below would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // More than one item is required because the test taps the row at index 1.
        assertTrue(list.getAdapter().getItemCount() > 1);

        TextView second = list.getChildAt(1).findViewById(R.id.tv_item_province);
        String name = second.getText().toString();
        list.getChildAt(1).performClick();

        assertEquals(name, chosen[0].provinceName);
        assertFalse(dialog.isShowing());
    }
}
