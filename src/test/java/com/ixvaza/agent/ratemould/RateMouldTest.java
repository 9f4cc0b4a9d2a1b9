package com.ixvaza.agent.ratemould;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.common.Screens;
import com.ixvaza.agent.ratemould.ui.activity.AddTemplateActivity;
import com.ixvaza.agent.ratemould.ui.activity.FeeRateMouldActivity;
import com.ixvaza.agent.ratemould.ui.activity.MposRateMouldActivity;
import com.ixvaza.agent.ratemould.ui.activity.RateMouldActivity;
import com.ixvaza.agent.ratemould.ui.activity.TemplateDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My rate templates (default, delete), adding one from a picked rate and fee, template detail with QR code. */
@RunWith(RobolectricTestRunner.class)
public class RateMouldTest {

    private static RecyclerView mposList(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "1".equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.id_fragment_mpos_rate_mould_recycler_view);
            }
        }
        throw new AssertionError("no MPOS tab");
    }

    private static FragmentActivity templates() {
        return (FragmentActivity) Harness.fromHome("商户费率模板");
    }

    /** Position of the row whose text holds `part`, -1 if none. */
    private static int rowOf(RecyclerView list, String part) {
        String[] rows = Screens.rows(list).split("\\|");
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].contains(part)) {
                return i;
            }
        }
        return -1;
    }

    private static void clickInRow(RecyclerView list, int row, int id) {
        Harness.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    private static boolean isDefault(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.id_item_mpos_rate_mould_isdefault).getVisibility() == View.VISIBLE;
    }

    @Test
    public void defaultTemplateCannotBeDeletedAndAnotherBecomesDefault() {
        RecyclerView list = mposList(templates());
        int standard = rowOf(list, "MPOS标准费率秒到附加3元");
        int cheaper = rowOf(list, "MPOS优惠费率秒到附加2元");
        assertTrue(Screens.rows(list), standard >= 0 && cheaper >= 0);
        int def = isDefault(list, standard) ? standard : cheaper;
        int other = def == standard ? cheaper : standard;

        clickInRow(list, def, R.id.id_item_mpos_rate_mould_delete_button);
        assertEquals("默认模板不能删除", Harness.toast());

        clickInRow(list, other, R.id.id_item_mpos_rate_mould_set_default_button);
        Screens.rows(list);
        assertTrue(isDefault(list, other));
        assertTrue(!isDefault(list, def));
    }

    /** A pull-to-refresh of the templates ends, and a second pull loads them again. */
    @Test
    public void pullToRefreshEndsAndPullsAgain() {
        FragmentActivity screen = templates();
        View refresh = (View) mposList(screen).getParent();
        Harness.pull(refresh, true);
        assertFalse(Harness.screenText(screen), Harness.screenText(screen).contains("正在刷新"));
        long handled = Harness.server().handled();
        Harness.pull(refresh, true);
        assertTrue(Harness.server().handled() > handled);
    }

    private static Activity pick(Activity add, int field, String keyword, Class<?> picker) {
        Harness.click(add.findViewById(field));
        Activity screen = Harness.follow();
        assertTrue(picker.isInstance(screen));
        Harness.type(screen.findViewById(R.id.id_activity_search_key_content), keyword);
        Harness.click(screen.findViewById(R.id.id_activity_search_btn));
        return screen;
    }

    private static void choose(Activity add, Activity picker, int listId) {
        Screens.clickRow((RecyclerView) picker.findViewById(listId), 0);
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void templateAddedFromAPickedRateAndFeeShowsInTheList() {
        FragmentActivity screen = templates();
        RecyclerView list = mposList(screen);
        Harness.clickText(screen, "新增模板");
        Activity add = Harness.follow();
        assertTrue(add instanceof AddTemplateActivity);
        Harness.click(add.findViewById(R.id.id_add_template_add_rate_bt));
        assertEquals(add.getString(R.string.text_please_select_rate_mould), Harness.toast());

        choose(add, pick(add, R.id.id_add_template_rate_tv, "MPOS标准", RateMouldActivity.class), R.id.id_activity_rate_mould_recycler_view);
        Activity fees = pick(add, R.id.id_add_surcharge_rate_tv, "秒到附加3", FeeRateMouldActivity.class);
        choose(add, fees, R.id.id_activity_fee_rate_mould_recycler_view);
        assertEquals("秒到附加3元", ((TextView) add.findViewById(R.id.id_add_surcharge_rate_tv)).getText().toString());
        Harness.click(add.findViewById(R.id.id_add_template_add_rate_bt));
        assertEquals("该模板已存在", Harness.toast());

        Activity rates = pick(add, R.id.id_add_template_rate_tv, "优惠", RateMouldActivity.class);
        String found = Screens.rows((RecyclerView) rates.findViewById(R.id.id_activity_rate_mould_recycler_view));
        assertTrue(found, found.contains("MPOS优惠费率") && !found.contains("MPOS标准费率"));
        choose(add, rates, R.id.id_activity_rate_mould_recycler_view);
        assertEquals("MPOS优惠费率", ((TextView) add.findViewById(R.id.id_add_template_rate_tv)).getText().toString());
        Harness.click(add.findViewById(R.id.id_add_template_add_rate_bt));
        assertEquals(add.getString(R.string.text_add_success), Harness.toast());
        assertTrue(add.isFinishing());
        Screens.resume(screen);
        assertTrue(Screens.rows(list), rowOf(list, "MPOS优惠费率秒到附加3元") >= 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void templateDetailShowsItsRatesAndQrCode() {
        RecyclerView list = mposList(templates());
        int row = rowOf(list, "MPOS标准费率秒到附加3元");
        clickInRow(list, row, R.id.id_item_mpos_rate_mould_name);
        Activity detail = Harness.follow();
        assertTrue(detail instanceof TemplateDetailsActivity);
        assertEquals("0.60%", ((TextView) detail.findViewById(R.id.id_template_details_credit_t1)).getText().toString());
        assertEquals("0.60%+3", ((TextView) detail.findViewById(R.id.id_template_details_credit_d0)).getText().toString());
        assertEquals("A10001", ((TextView) detail.findViewById(R.id.id_template_details_agent_number)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.id_template_details_QR_code)).getDrawable());

        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Harness.click(detail.findViewById(R.id.id_template_details_preserve));
        android.widget.ListView sheet = Screens.inDialog(R.id.id_dialog_action_sheet_list);
        sheet.performItemClick(sheet.getAdapter().getView(0, null, sheet), 0, 0);
        Harness.awaitIdle();
        assertEquals("图片保存成功", Harness.toast());
        Harness.click(detail.findViewById(R.id.id_template_details_share));
        // the share SDK stand-in has no share service and reports every share as failed
        assertEquals("分享失败", Harness.toast());
    }

    @Test
    public void olderTemplateScreenOpensTheAddScreen() {
        Harness.login();
        Activity old = Harness.start(MposRateMouldActivity.class, new Intent());
        Harness.click(old.findViewById(R.id.id_activity_mpos_rate_mould_add_button));
        assertEquals(AddTemplateActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }
}
