/*
 * Shows loan transfer records in two tabs, each backed by its own LoanApplyFragment, and offers a
 * dialog at the bottom of the screen that filters the visible tab by three groups of options. The
 * pager's page-change listener keeps currentFragment pointing at the tab on screen, and every
 * dialog action reads from or writes to that fragment. While the dialog is open, a click on an
 * option only recolours that option's group and changes the activity's working fields applyType,
 * resultType and handleType. The right button copies these fields into the fragment's filter
 * fields and calls its refresh, so no choice reaches a fragment until it is confirmed.
 */
package com.ixvaza.agent.businessmanager.ui.activity.propertymanagement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.businessmanager.ui.fragment.LoanApplyFragment;
import com.ixvaza.agent.component.common.base.BaseActivity;
import com.ixvaza.agent.component.common.base.PageFragmentAdapter;
import com.ixvaza.agent.uikit.widget.indicator.TabPagerIndicator;

/**
 * Registered as click listener for the title's right text, the dialog's two buttons and all eleven
 * option views; onClick dispatches on the view.
 */
public class LoanApplyActivity extends BaseActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private TabPagerIndicator tabIndicator;
    private PageFragmentAdapter pagerAdapter;
    private LoanApplyFragment receivedFragment, sendFragment;

    private View typeView;
    private Dialog dialog;
    private Button leftButton, rightButton;
    private TextView applyTypeText1, applyTypeText2, applyTypeText3, resultText1, resultText2, resultText3, resultText4;
    private TextView handleText1, handleText2, handleText3, handleText4;
    /**
     * Working selection for the open dialog, not yet applied to any fragment. The first option of
     * each group maps to 2 for apply and to 3 for result and handle, and the following options map
     * to 0, 1 and 2 in order. The initial values equal what the reset button sets.
     */
    public int applyType = 2, resultType = 3, handleType = 3;



    private boolean isFirstShow = true;
    /**
     * Target of every dialog read and write. It starts as receivedFragment because the pager opens
     * on page 0, and onPageSelected updates it after that.
     */
    private LoanApplyFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_loan;
    }

    @Override
    public void initView() {
        setTitle(R.string.text_loan_transfer);
        showBackButton(R.drawable.icon_nav_back);
        // Registers this activity as the right-click listener; onClick opens the dialog for a view
        // whose id is id_activity_base_title_right_layout.
        showRightText("筛选");
        setRightClickListener(this);

        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        final String[] tab = new String[]{
                getResources().getString(R.string.text_loan_received),
                getResources().getString(R.string.text_loan_send_out)
        };

        // The fragment created with true is added first, so it is page 0, which is what
        // onPageSelected's position test assumes.
        receivedFragment = LoanApplyFragment.Factory.newInstance(true);
        sendFragment = LoanApplyFragment.Factory.newInstance(false);
        currentFragment = receivedFragment;

        pagerAdapter.addPage(receivedFragment, tab[0]);
        pagerAdapter.addPage(sendFragment, tab[1]);

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Only two pages are added, so any position other than 0 maps to sendFragment.
                currentFragment = position == 0 ? receivedFragment : sendFragment;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabIndicator = (TabPagerIndicator)this.findViewById(R.id.tab_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // typeView must be inflated before the dialog takes it as content on the next line.
        initApplyTypeView();
        dialog = new Dialog(this);
        dialog.setContentView(typeView);
        Window type = dialog.getWindow();
        if (type != null) {
            type.setGravity(Gravity.BOTTOM);
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // shows; with MATCH_PARENT width and bottom gravity the dialog spans the bottom edge.
            type.setBackgroundDrawable(new ColorDrawable(0));
            type.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inflates the filter layout once and wires both buttons and all eleven options to onClick.
     * The dialog reuses this one view, so colours stay as last left until restoreSelection
     * repaints them.
     */
    private void initApplyTypeView() {//初始化 分类弹出框
        typeView = getLayoutInflater().inflate(R.layout.view_apply_type, null);

        leftButton = (Button) typeView.findViewById(R.id.btn_left);
        rightButton = (Button) typeView.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        applyTypeText1 = (TextView) typeView.findViewById(R.id.tv_type_apply1);
        applyTypeText2 = (TextView) typeView.findViewById(R.id.tv_type_apply2);
        applyTypeText3 = (TextView) typeView.findViewById(R.id.tv_type_apply3);

        resultText1 = (TextView) typeView.findViewById(R.id.tv_type_result1);
        resultText2 = (TextView) typeView.findViewById(R.id.tv_type_result2);
        resultText3 = (TextView) typeView.findViewById(R.id.tv_type_result3);
        resultText4 = (TextView) typeView.findViewById(R.id.tv_type_result4);

        handleText1 = (TextView) typeView.findViewById(R.id.tv_type_handle1);
        handleText2= (TextView) typeView.findViewById(R.id.tv_type_handle2);
        handleText3 = (TextView) typeView.findViewById(R.id.tv_type_handle3);
        handleText4 = (TextView) typeView.findViewById(R.id.tv_type_handle4);

        applyTypeText1.setOnClickListener(this);
        applyTypeText2.setOnClickListener(this);
        applyTypeText3.setOnClickListener(this);

        resultText1.setOnClickListener(this);
        resultText2.setOnClickListener(this);
        resultText3.setOnClickListener(this);
        resultText4.setOnClickListener(this);

        handleText1.setOnClickListener(this);
        handleText2.setOnClickListener(this);
        handleText3.setOnClickListener(this);
        handleText4.setOnClickListener(this);
    }

    /**
     * Resyncs the working fields and option colours with currentFragment's confirmed filters. This
     * discards unconfirmed choices from an earlier opening or from the other tab, since the
     * working fields are shared by both tabs.
     */
    private void restoreSelection() {//还原
        applyType = currentFragment.applyTypeFilter;
        resultType = currentFragment.resultFilter;
        handleType = currentFragment.handleFilter;
        setApplyTextColors();
        setResultTextColors();
        setHandleTextColors();

        // Reverse of the onClick mapping: applyTypeFilter 0 selects the second option, 1 the
        // third, and any other value, such as the default 2, the first.
        TextView applyTextView = currentFragment.applyTypeFilter == 0 ? applyTypeText2 : currentFragment.applyTypeFilter == 1 ? applyTypeText3 : applyTypeText1;
        applyTextView.setTextColor(getResources().getColor(R.color.loanSelected));
        // Values 0, 1 and 2 select the second to fourth result option, and any other value the
        // first; for example resultFilter 2 highlights resultText4. The handle row below follows
        // the same rule.
        TextView resultTextView =  currentFragment.resultFilter == 0 ? resultText2 : currentFragment.resultFilter == 1 ? resultText3 :
                currentFragment.resultFilter == 2 ? resultText4 : resultText1;
        resultTextView.setTextColor(getResources().getColor(R.color.loanSelected));
        TextView handleTextView = currentFragment.handleFilter==0 ? handleText2: currentFragment.handleFilter==1? handleText3: currentFragment.handleFilter==2? handleText4: handleText1;
        handleTextView.setTextColor(getResources().getColor(R.color.loanSelected));
    }

    /**
     * Greys every option of one group so the caller can then highlight just the chosen one; the
     * result and apply variants below work the same way.
     */
    private void setHandleTextColors(){
        int grayColor = getResources().getColor(R.color.loanType);
        handleText1.setTextColor(grayColor);
        handleText2.setTextColor(grayColor);
        handleText3.setTextColor(grayColor);
        handleText4.setTextColor(grayColor);
    }

    private void setResultTextColors(){
        int grayColor = getResources().getColor(R.color.loanType);
        resultText1.setTextColor(grayColor);
        resultText2.setTextColor(grayColor);
        resultText3.setTextColor(grayColor);
        resultText4.setTextColor(grayColor);
    }
    private void setApplyTextColors(){
        int grayColor = getResources().getColor(R.color.loanType);
        applyTypeText1.setTextColor(grayColor);
        applyTypeText2.setTextColor(grayColor);
        applyTypeText3.setTextColor(grayColor);
    }

    /**
     * The buttons are matched by reference first, then the title's right area and the options by
     * id.
     */
    @Override
    public void onClick(View v) {
        // Resets the working selection to the first option of each group (2, 3, 3) without
        // touching the fragment or closing the dialog; the confirm button is still needed to apply
        // it.
        if (v == leftButton){//重置
            setApplyTextColors();
            applyTypeText1.setTextColor(getResources().getColor(R.color.loanSelected));
            applyType=2;
            setResultTextColors();
            resultText1.setTextColor(getResources().getColor(R.color.loanSelected));
            resultType=3;
            setHandleTextColors();
            handleText1.setTextColor(getResources().getColor(R.color.loanSelected));
            handleType=3;

        }else if (v == rightButton){//确定
            // Applies the working codes only to the fragment on screen and has it reload; the
            // other tab keeps its own filters.
            currentFragment.applyTypeFilter = applyType;
            currentFragment.resultFilter = resultType;
            currentFragment.handleFilter = handleType;
            currentFragment.refresh();
            dialog.dismiss();
        }else if (v.getId() == R.id.id_activity_base_title_right_layout){
            // Repaints from the current fragment's filters before showing, because the shared
            // dialog may still show another tab's choices or unconfirmed ones.
            restoreSelection();
            dialog.show();
        }else{
            // Each option greys its group, highlights itself and stores its code; an id outside
            // these cases changes nothing.
            switch (v.getId()){
                case R.id.tv_type_apply1:
                    setApplyTextColors();
                    applyTypeText1.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType=2;
                    break;
                case R.id.tv_type_apply2:
                    setApplyTextColors();
                    applyTypeText2.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType = 0;
                    break;
                case R.id.tv_type_apply3:
                    setApplyTextColors();
                    applyTypeText3.setTextColor(getResources().getColor(R.color.loanSelected));
                    applyType = 1;
                    break;
                case R.id.tv_type_result1:
                    setResultTextColors();
                    resultText1.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType=3;
                    break;
                case R.id.tv_type_result2:
                    setResultTextColors();
                    resultText2.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 0;
                    break;
                case R.id.tv_type_result3:
                    setResultTextColors();
                    resultText3.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 1;
                    break;
                case R.id.tv_type_result4:
                    setResultTextColors();
                    resultText4.setTextColor(getResources().getColor(R.color.loanSelected));
                    resultType = 2;
                    break;
                case R.id.tv_type_handle1:
                    setHandleTextColors();
                    handleText1.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType=3;
                    break;
                case R.id.tv_type_handle2:
                    setHandleTextColors();
                    handleText2.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 0;
                    break;
                case R.id.tv_type_handle3:
                    setHandleTextColors();
                    handleText3.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 1;
                    break;
                case R.id.tv_type_handle4:
                    setHandleTextColors();
                    handleText4.setTextColor(getResources().getColor(R.color.loanSelected));
                    handleType = 2;
                    break;
            }
        }
    }
}
