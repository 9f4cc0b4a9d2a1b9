/*
 * Offers three enterprise business types and, when one is tapped, opens AddEnterPriseOneActivity
 * with merBusinessType set to 0, 1 or 2. It also forwards the merType extra that this screen was
 * launched with. Each of the three rows is found through findCachedView, which keeps the results
 * of findViewById in a lazily created map keyed by view id.
 */
package com.ixvaza.agent.businessmanager.ui.activity.add;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.agent.R;
import com.ixvaza.agent.component.common.base.BaseActivity;

import java.util.HashMap;

public final class ChoiceEnterpriseTypeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_enterprise_type;
    }

    /**
     * Replaced in initView by the launching intent's "merType" extra, which is null if the
     * launcher did not supply it.
     */
    private String merType = "";

    @Override
    public void initView() {
        setTitleRes(R.string.text_enterprise_business);
        showBackButton(R.drawable.icon_nav_back);
        // The click handlers read this through getMerType when they run, so the value forwarded is
        // whatever is stored here at click time.
        merType = getIntent().getStringExtra("merType");
    }

    @Override
    public void initData() {
        // A missing id yields null from findViewById, and that row then simply gets no click
        // listener.
        TextView publicView = (TextView) findCachedView(R.id.id_activity_add_business_enterprise_business_of_the_public);
        if (publicView != null) {
            publicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChoiceEnterpriseTypeActivity.this, AddEnterPriseOneActivity.class);
                    // Only merBusinessType differs between the three rows: 0 here, 1 for the
                    // legal-person row and 2 for the private row.
                    intent.putExtra("merBusinessType",0);
                    intent.putExtra("merType",getMerType());
                    startActivity(intent);
                }
            });
        }
        TextView legalPersonView = (TextView) findCachedView(R.id.id_activity_add_business_enterprise_of_the_private_legal_person);
        if (legalPersonView != null) {
            legalPersonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChoiceEnterpriseTypeActivity.this, AddEnterPriseOneActivity.class);
                    intent.putExtra("merBusinessType",1);
                    intent.putExtra("merType",getMerType());
                    startActivity(intent);
                }
            });
        }
        TextView privateView = (TextView) findCachedView(R.id.id_activity_add_business_enterprise_business_of_the_private);
        if (privateView != null) {
            privateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChoiceEnterpriseTypeActivity.this, AddEnterPriseOneActivity.class);
                    intent.putExtra("merBusinessType",2);
                    intent.putExtra("merType",getMerType());
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void initListener() {

    }

    /**
     * Raw map from boxed Integer view ids to View objects, created on the first findCachedView
     * call.
     */
    private HashMap viewCache;

    public final String getMerType() {
        return merType;
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int key) {
        View view;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View target = (View) viewCache.get(key);
        // A null lookup result is stored as null, and get returns null for it as well, so that id
        // is looked up again on the next call.
        if (target == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        } else {
            view = target;
        }
        return view;
    }
}
