package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.repository.bean.BusinessInfo;
import com.ixvaza.agent.businessmanager.ui.activity.BusinessInfoActivity;
import com.ixvaza.agent.businessmanager.ui.activity.BusinessManagerActivity;
import com.ixvaza.agent.businessmanager.ui.activity.BusinessNextListActivity;
import com.ixvaza.agent.businessmanager.ui.activity.EditRateActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalOneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant list per tab with filter and counts, detail tree, rate edit, re-submit of a rejected merchant, picking a direct merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MerchantManagementTest {

    @Before
    public void freshBackend() {
        Harness.server().reset();
    }

    /** The first tab lists my electronic-sign merchants with their count; the MPOS tab lists the others. */
    @Test
    public void listsMerchantsPerTabWithCounts() {
        Activity list = Harness.fromHome("商户管理");
        assertTrue(list instanceof BusinessManagerActivity);
        String screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("明星便利店") && screen.contains("老街面馆"));
        assertTrue(screen, screen.contains("商户总数：6"));
        assertFalse(screen, screen.contains("小丽美甲"));
        assertTrue(screen, screen.contains("审核打回") && screen.contains("身份证照片不清晰"));

        Harness.clickText(list, "MPOS商户");
        screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("小丽美甲") && screen.contains("商户总数：1"));
    }

    /** Filter: the screen dialog's dates, name and status narrow the list (status 打回 -> the rejected merchants only); the dialog's
     *  default range (today to today) counts as inverted and is not sent. */
    @Test
    public void filterNarrowsTheList() {
        Activity list = Harness.fromHome("商户管理");
        Ui.clickContaining(list, "筛选");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Harness.click(dialog.findViewById(R.id.id_dialog_common_screen_confirm_button));
        assertEquals("开始时间不能大于结束时间", Harness.toast());
        ((android.widget.TextView) dialog.findViewById(R.id.id_dialog_common_screen_start_time)).setText("2020-01-01");
        Ui.tap(dialog.findViewById(R.id.id_dialog_common_status_Back));
        Harness.click(dialog.findViewById(R.id.id_dialog_common_screen_confirm_button));
        String screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("老街面馆") && screen.contains("商户总数：3"));
        assertFalse(screen, screen.contains("明星便利店"));

        Ui.clickContaining(list, "筛选");
        dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.id_dialog_common_screen_start_time)).setText("2020-01-01");
        Ui.tap(dialog.findViewById(R.id.id_dialog_common_status_await_all));
        Harness.type(dialog.findViewById(R.id.id_dialog_common_screen_merchants_edit), "书店");
        Harness.click(dialog.findViewById(R.id.id_dialog_common_screen_confirm_button));
        screen = Harness.screenText(list);
        assertTrue(screen, screen.contains("悦读书店") && screen.contains("商户总数：1"));
        assertFalse(screen, screen.contains("老街面馆"));
    }

    /** A formal merchant opens its detail tree, groups expanded, with the bind-device action. */
    @Test
    public void detailShowsTheMerchantTree() {
        Activity list = Harness.fromHome("商户管理");
        Ui.clickContaining(list, "明星便利店");
        Activity detail = Harness.follow();
        assertTrue(detail instanceof BusinessInfoActivity);
        String screen = Harness.screenText(detail);
        assertTrue(screen, screen.contains("商户信息") && screen.contains("M001") && screen.contains("陈明"));
        assertTrue(screen, screen.contains("结算信息") && screen.contains("修改"));
    }

    /** Lowering the credit-card rate and the D0 surcharge one step each and saving stores both; the raise button cannot pass the old rate. */
    @Test
    public void editRateLowersAndSaves() {
        Activity edit = editRateOf("M001");
        String before = rowValue(edit);
        Harness.click(edit.findViewById(R.id.id_item_my_edit_rate_add));
        assertEquals("raise above the current rate does nothing", before, rowValue(edit));
        Harness.click(edit.findViewById(R.id.id_item_my_edit_rate_reduce));
        String lowered = new java.math.BigDecimal(before.replace("%", "")).subtract(new java.math.BigDecimal("0.01")).toString();
        assertEquals(lowered + "%", rowValue(edit));
        View surcharge = row(edit, "标准类D0附加");
        String fee = String.valueOf(Integer.parseInt(value(surcharge)) - 1);
        Harness.click(surcharge.findViewById(R.id.id_item_my_edit_rate_reduce));
        assertEquals(fee, value(surcharge));
        Harness.click(edit, R.id.id_activity_edit_rate_button);
        assertTrue("saved screen closes", edit.isFinishing());

        Activity again = editRateOf("M001");
        assertEquals(lowered, rowValue(again));
        assertEquals(fee, value(row(again, "标准类D0附加")));
    }

    /** A rejected merchant reopens step 1 filled from the backend; re-submitting sends it back to review. */
    @Test
    public void rejectedMerchantIsResubmitted() {
        Activity list = Harness.fromHome("商户管理");
        Ui.clickContaining(list, "老街面馆");
        Activity step = Harness.follow();
        assertTrue(step instanceof AddPersonalOneActivity);
        assertTrue(step.getIntent().getBooleanExtra("isRepulseCause", false));
        assertEquals("440104199202024545", Harness.text(step, R.id.id_activity_add_personal_payee_id_num));
        AddPersonalOneActivity one = (AddPersonalOneActivity) step;
        Ui.takePhotos(one.getPhotoAdapter().getData());
        Harness.click(step, R.id.id_activity_add_personal_button);
        assertTrue(Harness.toast(), step.isFinishing());

        Activity again = Harness.fromHome("商户管理");
        String screen = Harness.screenText(again);
        assertTrue(screen, screen.contains("老街面馆") && screen.contains("审核中"));
    }

    /** My formal merchants, searched by name, one picked and returned. */
    @Test
    public void picksADirectMerchant() {
        Harness.fromHome("商户管理");
        Activity pick = Harness.start(BusinessNextListActivity.class, null);
        String screen = Harness.screenText(pick);
        assertTrue(screen, screen.contains("明星便利店") && screen.contains("晨光餐厅"));
        assertFalse("a rejected merchant is not offered", screen.contains("老街面馆"));
        Harness.type(pick, R.id.id_activity_business_search_key_content, "晨光");
        Harness.click(pick, R.id.id_activity_business_search_btn);
        screen = Harness.screenText(pick);
        assertTrue(screen, screen.contains("晨光餐厅"));
        assertFalse(screen, screen.contains("明星便利店"));
        Ui.clickContaining(pick, "晨光餐厅");
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("M002", ((BusinessInfo) result.getSerializableExtra("data")).getMerno());
    }

    private static Activity editRateOf(String merno) {
        Activity list = Harness.fromHome("商户管理");
        Ui.clickContaining(list, merno.equals("M001") ? "明星便利店" : merno);
        Activity detail = Harness.follow();
        Harness.clickText(detail, "修改");
        Activity edit = Harness.follow();
        assertTrue(edit instanceof EditRateActivity);
        return edit;
    }

    private static String rowValue(Activity edit) {
        return Harness.text(edit, R.id.id_item_my_edit_rate_tv);
    }

    /** The rate row with this label. */
    private static View row(Activity edit, String label) {
        android.view.ViewGroup list = edit.findViewById(R.id.id_activity_edit_rate_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.item_my_edit_rate_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label + ": " + Harness.screenText(edit));
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.id_item_my_edit_rate_tv)).getText().toString();
    }
}
