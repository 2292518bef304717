/*
 * Builds the carousel's views in code: a ViewPager that takes the space left over and, under it,
 * an optional row of round dots that marks the selected page. setData swaps in a new list, a new
 * adapter and a new dot row, and the adapter reads that list directly. One Runnable on the main
 * looper drives the wheel: setData, setIsHasWheel, attaching and the end of a drag restart its
 * interval, and detaching or the start of a drag cancel it. The page listener keeps the dot
 * colours in step with the page shown.
 */
package com.symevel.bcrent.utils.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.sample.SampleDtlVo;
import com.symevel.bcrent.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Car carousel: one page per SampleDtlVo with its picture, name, plate and prices, in list order,
 * so getCurrentPosition indexes straight into the list given to setData. With the wheel on, the
 * pages advance every few seconds while nobody is dragging; at the last page the wheel goes back
 * to the first only when cycle is on, and stops otherwise.
 */
public class CycleView extends LinearLayout {

    /**
     * Wheel delay in milliseconds, used both for the first post and for each repost.
     */
    private static final long WHEEL_INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List<SampleDtlVo> data = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean isHasWheel;
    private boolean isCycle;

    /**
     * Moves one page on and reposts itself. Example with 3 cars on page 2: next is 3, which is not
     * below 3, so with cycle on it jumps to page 0; with cycle off it returns without reposting,
     * and the wheel stays stopped until startWheel runs again.
     */
    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next >= data.size()) {
                if (!isCycle) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next);
            handler.postDelayed(this, WHEEL_INTERVAL);
        }
    };

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // A height of 0 with weight 1 gives the pager whatever height the indicator row leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        // Padding above and below the dots, converted from dp to pixels.
        int padding = DensityUtil.dp2px(context, 6);
        indicator.setPadding(0, padding, 0, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The wheel waits while the user drags and starts its interval again afterwards.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopWheel();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startWheel();
                }
            }
        });
    }

    public void setIsHasWheel(boolean isHasWheel) {
        this.isHasWheel = isHasWheel;
        startWheel();
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Shows a copy of list from its first item. showIndicator adds a row of dots, one per item,
     * when there is more than one. listener, when not null, gets the position of a tapped page.
     */
    public void setData(List<SampleDtlVo> list, boolean showIndicator, OnItemClickListener listener) {
        // A copy, so the caller changing its list afterwards cannot change the page count the
        // adapter reports.
        this.data = new ArrayList<>(list);
        this.listener = listener;
        indicator.removeAllViews();
        // A single car gets no dots, since there is nothing to choose between.
        if (showIndicator && data.size() > 1) {
            int size = DensityUtil.dp2px(getContext(), 6);
            for (int i = 0; i < data.size(); i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                // Half a dot's width on each side, so neighbouring 6dp dots sit 6dp apart.
                params.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, params);
            }
        }
        // With no dots the row is hidden, so its padding takes no space either.
        indicator.setVisibility(indicator.getChildCount() > 0 ? VISIBLE : GONE);
        // A new adapter makes the pager rebuild every page from the new list.
        viewPager.setAdapter(new CarPagerAdapter());
        // The initial page is coloured here because the listener is only told of later page
        // changes.
        selectDot(0);
        startWheel();
    }

    /**
     * Index of the page shown, or -1 when there is no data.
     */
    public int getCurrentPosition() {
        // The pager reports item 0 even with no pages, so an empty list is checked first.
        return data.isEmpty() ? -1 : viewPager.getCurrentItem();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The dot at position is drawn dark and every other dot light.
            drawable.setColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    private void startWheel() {
        handler.removeCallbacks(wheel);
        // Cancels any pending run before posting, so each call starts a fresh 4-second wait; with
        // the wheel off or fewer than two cars nothing is posted.
        if (isHasWheel && data.size() > 1) {
            handler.postDelayed(wheel, WHEEL_INTERVAL);
        }
    }

    private void stopWheel() {
        handler.removeCallbacks(wheel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startWheel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the main-looper handler from turning pages of a view that is no
        // longer shown.
        stopWheel();
    }

    private static String text(String s) {
        // Keeps a missing field from appearing as the word null in the joined texts below.
        return s == null ? "" : s;
    }

    private TextView textView(float sp, String color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * Reads the outer data field on every call, so its count always matches the list of the latest
     * setData.
     */
    private class CarPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's own view is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SampleDtlVo item = data.get(position);
            Context context = container.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            // Glide loads the picture asynchronously into the image that fills the top of the
            // page.
            Glide.with(context).load(item.getImgUrl()).into(image);

            TextView name = textView(18, "#333333");
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setText(text(item.getCarName()));
            page.addView(name);

            TextView plate = textView(14, "#666666");
            plate.setText(text(item.getPlateNo()) + "  " + text(item.getCarType()) + "  " + text(item.getCarStatus()));
            page.addView(plate);

            TextView prices = textView(14, "#666666");
            // Rent and mileage prices follow fixed labels, with the gaps kept even when a value is
            // empty.
            prices.setText("租金 " + text(item.getRentPrice()) + "   里程 " + text(item.getMileagePrice()));
            page.addView(prices);

            TextView assurance = textView(14, "#666666");
            assurance.setText(text(item.getAssuranceName()) + " " + text(item.getAssurancePrice()));
            page.addView(assurance);

            // Without a listener the page is not clickable at all.
            if (listener != null) {
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the page's index in data, the same number getCurrentPosition
                        // would give.
                        listener.onItemClick(position);
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added to the pager.
            container.removeView((View) object);
        }
    }
}
