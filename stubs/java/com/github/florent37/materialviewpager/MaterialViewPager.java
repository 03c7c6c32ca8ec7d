/*
 * Stand-in for the MaterialViewPager library (not served by the registries here): a toolbar, a strip
 * of page titles and a ViewPager, stacked. It calls the listener's getHeaderDesign once the pages are
 * laid out after the listener is set, and on every page selection, and colours the toolbar and strip
 * with the design's colour.
 */
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.florent37.materialviewpager.header.HeaderDesign;

public class MaterialViewPager extends LinearLayout {

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private final Toolbar toolbar;
    private final TitleStrip titleStrip;
    private final ViewPager viewPager;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        titleStrip = new TitleStrip(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(titleStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TitleStrip getPagerTitleStrip() {
        return titleStrip;
    }

    public void setMaterialViewPagerListener(final Listener listener) {
        notifyListener(listener, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyListener(listener, position);
            }
        });
    }

    // Posted, so that it runs once the pages are laid out and their fragments exist.
    private void notifyListener(final Listener listener, final int page) {
        post(new Runnable() {
            @Override
            public void run() {
                applyDesign(listener.getHeaderDesign(page));
            }
        });
    }

    private void applyDesign(HeaderDesign design) {
        if (design != null) {
            int color = getResources().getColor(design.getColorRes());
            toolbar.setBackgroundColor(color);
            titleStrip.setBackgroundColor(color);
        }
    }

    /**
     * One tab a page, titled with the adapter's page title; a tap selects that page.
     */
    public static class TitleStrip extends HorizontalScrollView {
        private final LinearLayout tabs;

        public TitleStrip(Context context) {
            super(context);
            tabs = new LinearLayout(context);
            addView(tabs);
        }

        public void setViewPager(final ViewPager pager) {
            tabs.removeAllViews();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                TextView tab = new TextView(getContext());
                tab.setText(pager.getAdapter().getPageTitle(i));
                tab.setTextColor(0xFFFFFFFF);
                tab.setPadding(32, 24, 32, 24);
                final int page = i;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(page);
                    }
                });
                tabs.addView(tab);
            }
        }
    }
}
