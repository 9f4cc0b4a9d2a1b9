package com.ixvaza.agent.businessmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixvaza.agent.Harness;
import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.adapter.UploadUserPhotoAdapter;
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccListActivity;
import com.ixvaza.agent.businessmanager.ui.activity.LifeMccTypeActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseFiveActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseFourActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseOneActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseThreeActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalFourActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalOneActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalThreeActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.AddPersonalTwoActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity;
import com.ixvaza.agent.businessmanager.ui.activity.add.ChoiceEnterpriseTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The add-merchant wizard, personal and enterprise, its drafts, re-submission of rejected steps and the MCC picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class AddMerchantWizardTest {
    private static final String ID = "110105199003071239";
    private static final String CARD = "6222020200998877665";

    @Before
    public void freshBackend() {
        Harness.server().reset();
    }

    /** A personal merchant through all steps; it then shows in the merchant list under review. */
    @Test
    public void personalMerchantThroughAllSteps() {
        Activity choice = Harness.fromHome("商户进件");
        assertTrue(choice instanceof ChoiceBusinessTypeActivity);
        Ui.clickContaining(choice, "个人商户");
        AddPersonalOneActivity one = (AddPersonalOneActivity) Harness.follow();
        fillPersonalOne(one, ID);
        Harness.click(one, R.id.id_activity_add_personal_button);
        AddPersonalTwoActivity two = (AddPersonalTwoActivity) Harness.follow();
        assertTrue(one.isFinishing());

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.click(two, R.id.id_activity_add_personal_bank_positive);
        assertEquals("the card photo is taken, no number read", "", Harness.text(two, R.id.id_activity_add_personal_bank_card));
        Harness.type(two, R.id.id_activity_add_personal_bank_card, CARD);
        Harness.type(two, R.id.id_activity_add_personal_subordinate_banks, "中国工商银行");
        Harness.type(two, R.id.id_activity_add_personal_subbranch, "朝阳支行");
        Harness.click(two, R.id.id_activity_add_personal_two_button);
        AddPersonalFourActivity four = (AddPersonalFourActivity) Harness.follow();

        Harness.click(four, R.id.id_activity_add_personal_four_button);
        assertEquals(four.getString(R.string.text_please_select_rate_mould), Harness.toast());
        pickRate(four, R.id.id_activity_add_personal_rate);
        Harness.click(four, R.id.id_activity_add_personal_four_button);
        assertEquals(four.getString(R.string.text_please_scan_device_num), Harness.toast());
        Harness.type(four, R.id.id_activity_add_personal_bind_device, "P999999");
        Harness.type(four, R.id.id_activity_add_personal_credit_card, CARD);
        Harness.type(four, R.id.id_activity_add_personal_reserved_phone, "13911112222");
        Harness.click(four, R.id.id_activity_add_personal_four_button);
        assertFalse("an unknown device is refused: " + Harness.toast(), four.isFinishing());
        Harness.type(four, R.id.id_activity_add_personal_bind_device, "P100004");
        Harness.click(four, R.id.id_activity_add_personal_four_button);
        assertTrue(Harness.toast(), four.isFinishing());

        String list = Harness.screenText(Harness.fromHome("商户管理"));
        assertTrue(list, list.contains("周记小吃") && list.contains("审核中"));

        AddPersonalOneActivity again = personalOne();
        fillPersonalOne(again, ID);
        Harness.click(again, R.id.id_activity_add_personal_button);
        assertTrue("the same ID twice is refused: " + Harness.toast(), Harness.toast().contains("已入网"));
        assertFalse(again.isFinishing());
    }

    /** Rules: photos, empty name, bad ID number and a too short address each stop the step with their message. */
    @Test
    public void personalStepOneChecksItsFields() {
        AddPersonalOneActivity one = personalOne();
        Harness.click(one, R.id.id_activity_add_personal_button);
        assertEquals("请上传身份证正面", Harness.toast());
        Ui.takePhotos(one.getPhotoAdapter().getData());
        Harness.click(one, R.id.id_activity_add_personal_button);
        assertEquals(one.getString(R.string.text_please_input_real_name), Harness.toast());
        fillPersonalOne(one, "110105199003071230");
        Harness.click(one, R.id.id_activity_add_personal_button);
        assertEquals(one.getString(R.string.text_please_input_correct_idcard), Harness.toast());
        Harness.type(one, R.id.id_activity_add_personal_payee_id_num, ID);
        Harness.type(one, R.id.id_activity_add_personal_business_address, "朝阳");
        Harness.click(one, R.id.id_activity_add_personal_button);
        assertEquals("详细地址长度过短", Harness.toast());
        assertFalse(one.isFinishing());
        assertNull(Harness.follow());
    }

    /** An unfinished personal draft is offered again; 继续 resumes at the card step, 取消 deletes it and starts over. */
    @Test
    public void draftIsResumedOrDiscarded() {
        AddPersonalOneActivity one = personalOne();
        fillPersonalOne(one, ID);
        Harness.click(one, R.id.id_activity_add_personal_button);
        Harness.follow();

        Activity choice = Harness.fromHome("商户进件");
        Ui.clickContaining(choice, "个人商户");
        assertTrue(Harness.screenText(choice), Harness.screenText(choice).contains("是否继续上次商户进件"));
        Harness.clickText(choice, "继续");
        Activity resumed = Harness.follow();
        assertTrue(resumed instanceof AddPersonalTwoActivity);
        assertTrue(resumed.getIntent().getStringExtra("merNo").startsWith("M"));

        choice = Harness.fromHome("商户进件");
        Ui.clickContaining(choice, "个人商户");
        Harness.clickText(choice, "取消");
        assertTrue(Harness.follow() instanceof AddPersonalOneActivity);
        choice = Harness.fromHome("商户进件");
        Ui.clickContaining(choice, "个人商户");
        assertTrue("no draft left", Harness.follow() instanceof AddPersonalOneActivity);
    }

    /** An enterprise (public account) through licence lookup, account, contact card check, templates and photos. */
    @Test
    public void enterpriseMerchantThroughAllSteps() {
        Activity choice = Harness.fromHome("商户进件");
        Ui.clickContaining(choice, "企业商户");
        Activity type = Harness.follow();
        assertTrue(type instanceof ChoiceEnterpriseTypeActivity);
        Harness.clickText(type, "企业对公");
        AddEnterPriseOneActivity one = (AddEnterPriseOneActivity) Harness.follow();

        Harness.type(one, R.id.id_activity_add_enterprise_social_code, "91110105MA01AAAA1X");
        Harness.click(one, R.id.id_activity_add_enterprise_business_info_query);
        assertEquals("北京晨光餐饮管理有限公司", Harness.text(one, R.id.id_activity_add_enterprise_business_full_name));
        assertEquals("刘晨", Harness.text(one, R.id.id_activity_add_enterprise_legal_representative_name));
        Ui.pick(one, R.id.id_activity_add_enterprise_certificates_type, one.getString(R.string.text_identity_card));
        Harness.type(one, R.id.id_activity_add_enterprise_identity_card_or_passport, "110108198506154567");
        Harness.type(one, R.id.id_activity_add_enterprise_main_business, "餐饮服务");
        Ui.pick(one, R.id.id_activity_add_enterprise_business_start_hours, "09:00");
        Ui.pick(one, R.id.id_activity_add_enterprise_business_stop_hours, "21:00");
        Harness.type(one, R.id.id_activity_add_enterprise_business_abbreviation_name, "晨光餐饮");
        Ui.pick(one, R.id.id_activity_add_enterprise_business_regist_region, "北京市北京市海淀区");
        Harness.type(one, R.id.id_activity_add_enterprise_business_address, "中关村大街8号");
        pickMcc(one, R.id.id_activity_add_enterprise_business_industry_cc);
        Harness.type(one, R.id.id_activity_add_enterprise_business_agreement_num, "XY2024001");
        Harness.type(one, R.id.id_activity_add_enterprise_business_business_contacts, "刘晨");
        Harness.type(one, R.id.id_activity_add_enterprise_business_business_contacts_email, "liuchen@example");
        Harness.type(one, R.id.id_activity_add_enterprise_business_business_contacts_phone, "13922223333");
        Harness.click(one, R.id.id_activity_add_enterprise_one_button);
        assertEquals(one.getString(R.string.text_please_input_correct_verify_email), Harness.toast());
        Harness.type(one, R.id.id_activity_add_enterprise_business_business_contacts_email, "liuchen@example.com");
        Harness.click(one, R.id.id_activity_add_enterprise_one_button);
        AddEnterPriseTwoActivity two = (AddEnterPriseTwoActivity) Harness.follow();

        Harness.type(two, R.id.id_activity_add_enter_name, "北京晨光餐饮管理有限公司");
        Harness.type(two, R.id.id_activity_add_enter_card_num, CARD);
        Harness.type(two, R.id.id_activity_add_enter_subordinate_banks, "中国工商银行");
        Ui.pick(two, R.id.id_activity_add_enter_addrsss_switch, "北京市北京市海淀区");
        Harness.type(two, R.id.id_activity_add_enter_opening_subbranch, "海淀支行");
        Harness.type(two, R.id.id_activity_add_enter_pay_system_num, "102100000123");
        Harness.type(two, R.id.id_activity_add_enter_reserved_phone, "13922223333");
        Harness.click(two, R.id.id_activity_add_enter_two_button);
        AddEnterPriseThreeActivity three = (AddEnterPriseThreeActivity) Harness.follow();

        Harness.type(three, R.id.id_activity_add_enter_name, "刘晨");
        Harness.type(three, R.id.id_activity_add_enter_idcard, "110108198506154567");
        Harness.click(three, R.id.id_activity_add_enter_three_button);
        assertEquals(three.getString(R.string.text_please_input_credit_card), Harness.toast());
        Harness.type(three, R.id.id_activity_add_enter_credit_num, CARD);
        Harness.type(three, R.id.id_activity_add_enter_reserved_phone, "13922223333");
        Harness.click(three, R.id.id_activity_add_enter_three_button);
        AddEnterPriseFourActivity four = (AddEnterPriseFourActivity) Harness.follow();
        assertEquals("0", four.getMerType());

        pickRate(four, R.id.id_activity_add_enter_four_rate);
        Harness.click(four, R.id.id_activity_add_enter_four_button);
        AddEnterPriseFiveActivity five = (AddEnterPriseFiveActivity) Harness.follow();

        Harness.click(five, R.id.id_activity_add_enter_five_button);
        assertEquals("请上传营业执照", Harness.toast());
        // an ID photo picked from the album goes up on its own (the single check) and then shows in its tile
        Ui.clickContaining(five, "上传法人身份证正面");
        five.openGallery();
        Ui.answer(five, Harness.nextStarted(), new Intent().setData(android.net.Uri.fromFile(Ui.jpeg("album"))));
        assertTrue(photos(five, R.id.id_activity_add_enterprise_five_recycler_view).get(2).getBitmap() != null);
        Ui.takePhotos(photos(five, R.id.id_activity_add_enterprise_five_recycler_view));
        Ui.takePhotos(photos(five, R.id.id_activity_add_enterprise_five_optional_recycler_view));
        Harness.click(five, R.id.id_activity_add_enter_five_button);
        assertTrue(Harness.toast(), five.isFinishing());

        String list = Harness.screenText(Harness.fromHome("商户管理"));
        assertTrue(list, list.contains("北京晨光餐饮管理有限公司") && list.contains("企业商户"));
    }

    /** A merchant rejected at the card and photo steps re-sends the card, then only the rejected ID photos. */
    @Test
    public void rejectedCardAndPhotosAreResent() {
        Activity list = Harness.fromHome("商户管理");
        Ui.clickContaining(list, "结算卡与照片不符");
        AddPersonalTwoActivity two = (AddPersonalTwoActivity) Harness.follow();
        Harness.type(two, R.id.id_activity_add_personal_bank_card, CARD);
        Harness.type(two, R.id.id_activity_add_personal_subordinate_banks, "中国工商银行");
        Harness.type(two, R.id.id_activity_add_personal_subbranch, "朝阳支行");
        two.setBankPhotoPath(Ui.jpeg("bankz").getPath());
        Harness.click(two, R.id.id_activity_add_personal_two_button);
        Activity three = Harness.follow();
        assertTrue(three instanceof AddPersonalThreeActivity);
        String screen = Harness.screenText(three);
        assertTrue(screen, screen.contains("上传身份证正面") && screen.contains("上传身份证反面"));
        assertFalse("only the rejected photos", screen.contains("上传手持身份证"));
        Ui.takePhotos(photos(three, R.id.id_activity_add_personal_three_recycler_view));
        Harness.click(three, R.id.id_activity_add_personal_authentication_three_button);
        assertTrue(three.isFinishing());
        assertNull("re-submission ends the flow", Harness.follow());

        String after = Harness.screenText(Harness.fromHome("商户管理"));
        assertFalse(after, after.contains("结算卡与照片不符"));
    }

    /** A scanned SN fills the device field; a code the scanner cannot read leaves it and says so. */
    @Test
    public void scannedDeviceNumberFillsTheField() {
        AddPersonalOneActivity one = personalOne();
        fillPersonalOne(one, ID);
        Harness.click(one, R.id.id_activity_add_personal_button);
        Activity two = Harness.follow();
        Harness.type(two, R.id.id_activity_add_personal_bank_card, CARD);
        Harness.type(two, R.id.id_activity_add_personal_subordinate_banks, "中国工商银行");
        Harness.type(two, R.id.id_activity_add_personal_subbranch, "朝阳支行");
        ((AddPersonalTwoActivity) two).setBankPhotoPath(Ui.jpeg("bankz").getPath());
        Harness.click(two, R.id.id_activity_add_personal_two_button);
        Activity four = Harness.follow();

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.click(four, R.id.id_activity_add_personal_bind_device_scan_code);
        Intent scan = Harness.nextStarted();
        Ui.answer(four, scan, new Intent().putExtra("result_type", 2));
        assertEquals(four.getString(R.string.text_analytic_qr_code_fail), Harness.toast());
        Ui.answer(four, scan, new Intent().putExtra("result_type", 1).putExtra("result_string", "P100005"));
        assertEquals("P100005", Harness.text(four, R.id.id_activity_add_personal_bind_device));
    }

    private static AddPersonalOneActivity personalOne() {
        Activity choice = Harness.fromHome("商户进件");
        Ui.clickContaining(choice, "个人商户");
        return (AddPersonalOneActivity) Harness.follow();
    }

    private static void fillPersonalOne(AddPersonalOneActivity one, String id) {
        Harness.type(one, R.id.id_activity_add_personal_payee_name, "周杰");
        Harness.type(one, R.id.id_activity_add_personal_payee_id_num, id);
        Harness.type(one, R.id.id_activity_add_personal_start_time, "20200101");
        Harness.type(one, R.id.id_activity_add_personal_end_time, "长期");
        Harness.type(one, R.id.id_activity_add_personal_business_name, "周记小吃");
        one.setAddressNames("北京市,北京市,朝阳区");
        one.setAddressCodes("110000,110100,110105");
        Ui.pick(one, R.id.id_activity_add_personal_business_addrsss_switch, "北京市北京市朝阳区");
        Harness.type(one, R.id.id_activity_add_personal_business_address, "朝阳路88号");
        Harness.type(one, R.id.id_activity_add_personal_contact_phone, "13911112222");
        pickMcc(one, R.id.id_activity_add_personal_industry_cc);
        Ui.takePhotos(one.getPhotoAdapter().getData());
    }

    /** Industry type, then the industry, handed back through the type screen. */
    private static void pickMcc(Activity step, int field) {
        Harness.click(step, field);
        Activity types = Harness.follow();
        assertTrue(types instanceof LifeMccTypeActivity);
        Harness.clickText(types, "餐饮");
        Activity mccs = Harness.follow();
        assertTrue(mccs instanceof LifeMccListActivity);
        Harness.clickText(mccs, "餐馆");
        Ui.returnResult(mccs, types);
        Ui.returnResult(types, step);
        assertEquals("餐馆", Harness.text(step, field));
    }

    private static void pickRate(Activity step, int field) {
        Harness.click(step, field);
        Activity rates = Harness.follow();
        Ui.clickContaining(rates, "商户标准费率");
        Ui.returnResult(rates, step);
        assertEquals("商户标准费率", Harness.text(step, field));
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<com.ixvaza.agent.businessmanager.repository.bean.UploadUserPhoto> photos(Activity step, int list) {
        RecyclerView recycler = step.findViewById(list);
        return ((UploadUserPhotoAdapter) recycler.getAdapter()).getData();
    }
}
