/*
 * Implements a bottom navigation bar as a vertical LinearLayout holding a thin top line view above
 * a horizontal row of equal-width TextViews, each showing an icon above a name. The constructor
 * builds the two containers, reads the style attributes into fields, builds the items from the
 * style's arrays or from four built-in entries, and then refreshView pushes the stored fields onto
 * the views. The fields are the single store for sizes, colours and spacing: each setter records
 * its value and applies it to whatever item views exist, and newly built items read the current
 * values. Selecting an item, by tap or by setCurrentCheckedPosition, swaps text colour and top
 * drawable between the checked and unchecked looks and notifies the listener.
 */
package com.galsavex.base.widget.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.galsavex.base.R;

/**
 * 底部菜单栏
 *
 */
public class NavigationBar extends LinearLayout implements StyleSettable {

    /**
     * 默认选中的菜单位置
     */
    private int currentCheckedPosition = -1;
    /**
     * 文字大小（单位：px）
     */
    private float navItemNameSize = getResources().getDimensionPixelOffset(R.dimen.default_nav_item_name_size);
    /**
     * 图标下面文字未选择的颜色
     */
    private int navItemNameUncheckedColor = getResources().getColor(R.color.default_nav_item_unchecked_color);
    /**
     * 图标下面文字已选择的颜色
     */
    private int navItemNameCheckedColor = getResources().getColor(R.color.default_nav_item_checked_color);
    /**
     * 图标和底部文字的间距，单位：px（设置为dp需要用到{@link #setNavItemNameIconPaddingDp(int)}）
     */
    private int navItemNameIconPadding = getResources().getDimensionPixelOffset(R.dimen.default_nav_item_name_icon_padding);
    /**
     * Set by resolveAttrs to the style's string, or to null when the style has none; it is only
     * stored and returned.
     */
    private String navItemNameFontPath;
    /**
     * 顶部线的颜色
     */
    private int navBarTopLineColor = getResources().getColor(R.color.default_nav_bar_top_line_color);
    /**
     * 顶部线的高度（单位：px）
     */
    private int navBarTopLineHeight = getResources().getDimensionPixelOffset(R.dimen.default_nav_bar_top_line_height);
    /**
     * Replaced only when the style supplies navBarItemNameArray, so otherwise these default names
     * are kept and written over the item titles by refreshView.
     */
    private CharSequence[] navBarItemNameArray = getResources().getTextArray(R.array.default_nav_bar_item_name_array);
    /**
     * These two start from the default arrays but resolveAttrs overwrites them, with null when the
     * style lacks the attribute; either being null makes initView use the four built-in items.
     */
    private int[] navBarItemUncheckDrawableArray = getDrawableResIdFromStringArrayRes(R.array.default_nav_bar_item_uncheck_drawable_array);
    private int[] navBarItemCheckedDrawableArray = getDrawableResIdFromStringArrayRes(R.array.default_nav_bar_item_checked_drawable_array);

    /**
     * Both views are created once by generateLayoutView; itemLayout holds exactly one TextView per
     * entity, in entity order.
     */
    private View topLineView;
    private LinearLayout itemLayout;
    private OnNavItemCheckedChangeListener onNavItemCheckedChangeListener;

    /**
     * Kept in step with itemLayout's children so index i of both refers to the same item;
     * setCurrentCheckedPosition reads the drawables from here on each change.
     */
    private NavigationItemEntity[] itemEntities;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        // Uses the theme's navigationBarStyle attribute, falling back to
        // Default_NavigationBar_Style when the theme does not set it.
        this(context, attrs, R.attr.navigationBarStyle);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The order is required: the containers must exist before any setter touches them,
        // attributes must be resolved before initView decides which item arrays to use, and
        // refreshView runs last so styled values override the defaults used while building.
        super(context, attrs, defStyleAttr);
        generateLayoutView();
        resolveAttrs(getContext().obtainStyledAttributes(attrs,
                R.styleable.NavigationBar, defStyleAttr, R.style.Default_NavigationBar_Style));
        initView();
        refreshView();
    }

    private void initView() {
        // Items do not exist yet, so the loop-based setters below only update the stored values
        // and the top line. Sizes and colours come from the style (resolveAttrs), so only the
        // background and the padding are taken from the defaults here.
        StyleAttributeResMap defaults = new StyleAttributeResMap();
        defaults.iconTextPaddingRes = defaults.topLineHeightRes = defaults.topLineColorRes = 0;
        defaults.itemNameSizeRes = defaults.uncheckedTextColorRes = defaults.checkedTextColorRes = 0;
        setNavigationBarAttrs(defaults);
        if (navBarItemNameArray == null
                || navBarItemCheckedDrawableArray == null
                || navBarItemUncheckDrawableArray == null) {
            setNavigationItems(
                    new NavigationItemEntity[]{
                            new NavigationItemEntity(getContext(), R.string.default_nav_item_name_1,
                                    R.drawable.ic_uncheck, R.drawable.ic_checked),
                            new NavigationItemEntity(getContext(), R.string.default_nav_item_name_2,
                                    R.drawable.ic_uncheck, R.drawable.ic_checked),
                            new NavigationItemEntity(getContext(), R.string.default_nav_item_name_3,
                                    R.drawable.ic_uncheck, R.drawable.ic_checked),
                            new NavigationItemEntity(getContext(), R.string.default_nav_item_name_4,
                                    R.drawable.ic_uncheck, R.drawable.ic_checked)
                    },
                    currentCheckedPosition);
        } else {
            // Runs only when all three arrays are present; they must match in length because index
            // i of each forms one item.
            if (navBarItemNameArray.length != navBarItemCheckedDrawableArray.length
                    || navBarItemUncheckDrawableArray.length != navBarItemCheckedDrawableArray.length) {
                throw new ArrayIndexOutOfBoundsException("你一旦指定了navBarItemNameArray、navBarItemCheckedDrawableArray和navBarItemUncheckDrawableArray三个属性，就必须指定为数组长度相等的array。");
            }
            // Example: three names with three unchecked and three checked drawable ids give three
            // entities, laid out as three equal columns.
            NavigationItemEntity[] entitys = new NavigationItemEntity[navBarItemNameArray.length];
            for (int i = 0; i < entitys.length; i++) {
                entitys[i] = new NavigationItemEntity(navBarItemNameArray[i].toString(),
                        getResources().getDrawable(navBarItemUncheckDrawableArray[i]),
                        getResources().getDrawable(navBarItemCheckedDrawableArray[i]));
            }
            setNavigationItems(entitys, currentCheckedPosition);
        }
    }

    /**
     * 获取string-array中图片的ResId
     *
     * @param stringArrayRes {@code <string-array name="default_nav_bar_item_uncheck_drawable_array">}
     * @return 返回的元素全部为图片的ResId
     */
    private int[] getDrawableResIdFromStringArrayRes(int stringArrayRes) {
        // Entries that are not resource references come back as 0; the TypedArray is recycled
        // before returning, so only the copied ids escape.
        TypedArray typedArray = getContext().getResources().obtainTypedArray(stringArrayRes);
        int[] result = new int[typedArray.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return result;
    }

    /**
     * Returns null both when the attribute is absent and when it does not reference a resource,
     * and callers treat either case the same way.
     */
    private int[] getDrawableIdArrayFromAttr(TypedArray typedArray, int attribute) {
        if (!typedArray.hasValue(attribute)) {
            return null;
        }
        int resourceId = typedArray.getResourceId(attribute, 0);
        if (resourceId == 0) return null;
        return getDrawableResIdFromStringArrayRes(resourceId);
    }

    /**
     * 自动生成底部导航栏的顶部线和底部菜单项对应的view
     */
    private void generateLayoutView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The top line starts at the height held before styling; setNavBarTopLineHeight later
        // resizes it through these same layout params.
        topLineView = new View(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, navBarTopLineHeight);
        topLineView.setLayoutParams(params);
        addView(topLineView);

        // Items are added later by setNavigationItems; the row itself only wraps their height.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLayout = new LinearLayout(getContext());
        itemLayout.setLayoutParams(params);
        itemLayout.setOrientation(HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(itemLayout);
    }

    @Override
    public void setStyle(@StyleRes int styleId) {
        // Reads the attributes straight from the style resource without the theme, then reapplies
        // them to the existing items; the item set itself is not rebuilt, so the drawable arrays
        // read here have no effect after construction.
        resolveAttrs(getContext().obtainStyledAttributes(styleId, R.styleable.NavigationBar));
        refreshView();
    }

    @Override
    public void resolveAttrs(TypedArray a) {
        // Each read falls back to the current field value, so a style that omits an attribute
        // leaves that setting as it was.
        try {
            // Text size is kept as a float pixel value, while padding and line height below are
            // read with getDimensionPixelOffset, which truncates to whole pixels.
            navItemNameSize = a.getDimension(R.styleable.NavigationBar_navItemNameSize, navItemNameSize);
            navItemNameUncheckedColor = a.getColor(R.styleable.NavigationBar_navItemNameUncheckedColor, navItemNameUncheckedColor);
            navItemNameCheckedColor = a.getColor(R.styleable.NavigationBar_navItemNameCheckedColor, navItemNameCheckedColor);
            navItemNameIconPadding = a.getDimensionPixelOffset(R.styleable.NavigationBar_navItemNameIconPadding, navItemNameIconPadding);
            navItemNameFontPath = a.getString(R.styleable.NavigationBar_navItemNameFontPath);
            navBarTopLineColor = a.getColor(R.styleable.NavigationBar_navBarTopLineColor, navBarTopLineColor);
            navBarTopLineHeight = a.getDimensionPixelOffset(R.styleable.NavigationBar_navBarTopLineHeight, navBarTopLineHeight);

            if (a.hasValue(R.styleable.NavigationBar_navBarItemNameArray))
                navBarItemNameArray = a.getTextArray(R.styleable.NavigationBar_navBarItemNameArray);
            navBarItemCheckedDrawableArray = getDrawableIdArrayFromAttr(a, R.styleable.NavigationBar_navBarItemCheckedDrawableArray);
            navBarItemUncheckDrawableArray = getDrawableIdArrayFromAttr(a, R.styleable.NavigationBar_navBarItemUncheckDrawableArray);
        } finally {
            // The TypedArray is always recycled here, so callers must not use it after passing it
            // in.
            a.recycle();
        }
    }

    @Override
    public void refreshView() {
        // With no items there is nothing to update, and updateNavigationNames would throw on an
        // empty row.
        if (itemLayout == null || itemLayout.getChildCount() == 0) return;
        setNavItemNamePxSize((int) navItemNameSize);
        setNavItemNameUncheckedColor(navItemNameUncheckedColor);
        setNavItemNameCheckedColor(navItemNameCheckedColor);
        setNavItemNameIconPadding(navItemNameIconPadding);
        setNavItemNameFontPath(navItemNameFontPath);
        setNavBarTopLineColor(navBarTopLineColor);
        setNavBarTopLineHeight(navBarTopLineHeight);
        // Re-applies the name array over the titles; its length must equal the item count, so with
        // the four built-in items a name array of three entries throws here.
        if (navBarItemNameArray != null) {
            updateNavigationNames(navBarItemNameArray);
        }
    }

    public void setNavigationBarAttrs(StyleAttributeResMap attributeResMap) {
        // A zero resource id means skip that setting, which is how initView limits this call to
        // background and padding.
        if (attributeResMap.navBarBgRes != 0) {
            setBackgroundResource(attributeResMap.navBarBgRes);
        }
        // Padding is applied only when both ids are set, and the left and right padding of the row
        // are forced to 0.
        if (attributeResMap.paddingTopRes != 0 && attributeResMap.paddingBottomRes != 0) {
            itemLayout.setPadding(0, getResources().getDimensionPixelOffset(attributeResMap.paddingTopRes),
                    0, getResources().getDimensionPixelOffset(attributeResMap.paddingBottomRes));
        }

//        图片与底部导航文字的间距
        if (attributeResMap.iconTextPaddingRes != 0)
            setNavItemNameIconPadding(getResources().getDimensionPixelOffset(attributeResMap.iconTextPaddingRes));

//        顶部线的高度
        if (attributeResMap.topLineHeightRes != 0)
            setNavBarTopLineHeight(getResources().getDimensionPixelOffset(attributeResMap.topLineHeightRes));
//        顶部线的颜色
        if (attributeResMap.topLineColorRes != 0)
            setNavBarTopLineColor(getResources().getColor(attributeResMap.topLineColorRes));

//        名称文字大小
        if (attributeResMap.itemNameSizeRes != 0)
            setNavItemNamePxSize(getResources().getDimensionPixelSize(attributeResMap.itemNameSizeRes));
//        未选择名称文字颜色
        if (attributeResMap.uncheckedTextColorRes != 0)
            setNavItemNameUncheckedColorResId(attributeResMap.uncheckedTextColorRes);
//        选择后名称文字颜色
        if (attributeResMap.checkedTextColorRes != 0)
            setNavItemNameCheckedColorResId(attributeResMap.checkedTextColorRes);
    }

    public void setNavigationItems(NavigationItemEntity[] items, int defaultCheckedPosition, OnNavItemCheckedChangeListener l) {
        // The listener is set first so the default position checked inside setNavigationItems is
        // already reported to it.
        setOnNavItemCheckedChangeListener(l);
        setNavigationItems(items, defaultCheckedPosition);
    }

    public void updateNavigationNames(CharSequence[] names) {
        // Fails fast when there is no row, no array, or the counts differ, before any title is
        // changed.
        if (names == null || itemLayout.getChildCount() == 0 || names.length != itemLayout.getChildCount())
            throw new ArrayIndexOutOfBoundsException("设置NavigationBar的Names时出错。如果只指定navBarItemNameArray属性，则指定的string-array必须有4个元素。否则需要同时指定navBarItemNameArray、navBarItemCheckedDrawableArray、navBarItemUncheckDrawableArray三个属性");
        for (int i = 0; i < names.length; i++) {
            ((TextView) itemLayout.getChildAt(i)).setText(names[i]);
        }
    }

    /**
     * 设置底部导航栏菜单项内容
     */
    public void setNavigationItems(NavigationItemEntity[] items, int defaultCheckedPosition) {
        // Old item views are removed up front, so a null or empty array leaves an empty row with
        // no entities.
        itemLayout.removeAllViews();
        itemEntities = items;
        // The new items start unchecked, so the default position is checked on them too.
        currentCheckedPosition = -1;
        if (items == null || items.length == 0) return;
        // A weight sum equal to the item count, with each child at width 0 and weight 1, gives
        // every item the same width.
        itemLayout.setWeightSum(items.length);
        for (int i = 0; i < items.length; i++) {
            // A null entity still gets an empty, non-clickable TextView so that child indices stay
            // aligned with array indices.
            TextView textView = new TextView(getContext());
            if (items[i] != null) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, navItemNameSize);
                textView.setText(items[i].name);
                textView.setTextColor(navItemNameUncheckedColor);
                Drawable drawableTop = items[i].uncheckedDrawable;
                if (drawableTop != null) {
                    // setCompoundDrawables uses the drawable's bounds as given, so bounds are set
                    // to the minimum size first or the icon would not show at its size.
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    textView.setCompoundDrawables(null, drawableTop, null, null);
                    textView.setCompoundDrawablePadding(navItemNameIconPadding);
                }
                // The offset id lets the shared click handler recover the index: an item at index
                // 2 gets id 202, and 202 - 200 = 2.
                textView.setId(i + 200);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentCheckedPosition(v.getId() - 200);
                    }
                });
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
            itemLayout.addView(textView);
        }
        // Out-of-range positions such as -1 are ignored, leaving every item unchecked.
        setCurrentCheckedPosition(defaultCheckedPosition);
    }

    /**
     * 设置当前选择的位置
     */
    public void setCurrentCheckedPosition(int position) {
        // Positions outside the current items are ignored, and reselecting the checked item does
        // nothing, so the listener fires only on a real change.
        if (position < 0 || position >= itemLayout.getChildCount()) return;
        if (currentCheckedPosition == position) return;
        for (int i = 0; i < itemEntities.length; i++) {
            TextView textView = (TextView) itemLayout.getChildAt(i);
            if (i == position) {
                // The checked item takes the checked colour and, if it has one, the checked
                // drawable; every other item is reset to the unchecked look.
                textView.setTextColor(navItemNameCheckedColor);
                Drawable checkDrawable = itemEntities[i].checkedDrawable;
                if (checkDrawable != null) {
                    checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, checkDrawable, null, null);
                    textView.setCompoundDrawablePadding(navItemNameIconPadding);
                }
                currentCheckedPosition = position;
                // The listener is called after currentCheckedPosition is updated, so reading it
                // inside the callback gives the new position.
                if (onNavItemCheckedChangeListener != null) onNavItemCheckedChangeListener.onCheckedChanged(this, i, textView);
            } else {
                textView.setTextColor(navItemNameUncheckedColor);
                // Null entities keep their colour reset but have no drawable to restore.
                if (itemEntities[i] == null) continue;
                Drawable uncheckDrawable = itemEntities[i].uncheckedDrawable;
                if (uncheckDrawable != null) {
                    uncheckDrawable.setBounds(0, 0, uncheckDrawable.getMinimumWidth(), uncheckDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, uncheckDrawable, null, null);
                    textView.setCompoundDrawablePadding(navItemNameIconPadding);
                }
            }
        }
    }

    public void setOnNavItemCheckedChangeListener(OnNavItemCheckedChangeListener l) {
        this.onNavItemCheckedChangeListener = l;
    }

    /**
     * 设置底部导航栏菜单项的上下间距，单位为dp
     */
    public void setPaddingTopBottomDp(int topDp, int bottomDp) {
        // The dp value is scaled by screen density and truncated: at density 1.5, 5 dp gives 7.5
        // and becomes 7 px.
        int topPx = (int) (getResources().getDisplayMetrics().density * topDp);
        int bottomPx = (int) (getResources().getDisplayMetrics().density * bottomDp);
        itemLayout.setPadding(0, topPx, 0, bottomPx);
    }

    public float getNavItemNameSize() {
        return navItemNameSize;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#setTextSize(float)
     * 设置文字大小(单位：px)
     */
    public void setNavItemNamePxSize(int size) {
        // Stored first so items built later use the new size even if none exist yet.
        navItemNameSize = size;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            ((TextView) itemLayout.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, navItemNameSize);
        }
    }

    /**
     * 获取顶部线的View
     */
    public View getTopLineView() {
        return topLineView;
    }

    /**
     * 获取底部导航栏顶部线的颜色
     */
    @ColorInt
    public int getNavBarTopLineColor() {
        return navBarTopLineColor;
    }

    /**
     * 设置底部导航栏顶部线的颜色
     *
     * @param navBarTopLineColor @ColorInt int
     */
    public void setNavBarTopLineColor(@ColorInt int navBarTopLineColor) {
        this.navBarTopLineColor = navBarTopLineColor;
        // The line has no content of its own, so its background colour is the visible line.
        topLineView.setBackgroundColor(navBarTopLineColor);
    }

    /**
     * 获取底部导航栏顶部线的高度（单位：px）
     */
    public int getNavBarTopLineHeight() {
        return navBarTopLineHeight;
    }

    /**
     * 设置底部导航栏顶部线的高度（单位：px）
     */
    public void setNavBarTopLineHeight(int navBarTopLineHeight) {
        this.navBarTopLineHeight = navBarTopLineHeight;
        // Reuses the params created in generateLayoutView and sets them back so the layout is
        // redone at the new height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLineView.getLayoutParams();
        params.height = navBarTopLineHeight;
        topLineView.setLayoutParams(params);
    }

    public LinearLayout getItemLayout() {
        return itemLayout;
    }

    public TextView getMenuItem(int position) {
        // Returns null instead of throwing for an empty row or an out-of-range position.
        if (itemLayout == null || itemLayout.getChildCount() == 0 || position < 0 || position >= itemLayout.getChildCount())
            return null;
        return (TextView) itemLayout.getChildAt(position);
    }

    public int getCurrentCheckedPosition() {
        return currentCheckedPosition;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#setTextSize(int, float)
     * 设置文字大小（单位：sp）
     */
    public void setNavItemNameSpSize(float spSize) {
        // The sp value is converted by each TextView and the resulting pixel size is read back
        // into the field; with no items the field is left unchanged. Example: 14 sp at a scaled
        // density of 2 stores 28 px.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView textView = (TextView) itemLayout.getChildAt(i);
            textView.setTextSize(spSize);
            navItemNameSize = textView.getTextSize();
        }
    }

    /**
     * 获取未选择的文字颜色
     *
     * @return @ColorInt
     */
    @ColorInt
    public int getNavItemNameUncheckedColor() {
        return navItemNameUncheckedColor;
    }

    /**
     * 设置未选择的文字颜色
     *
     * @param colorRes 颜色的ResId
     */
    public void setNavItemNameUncheckedColorResId(@ColorRes int colorRes) {
        setNavItemNameUncheckedColor(getResources().getColor(colorRes));
    }

    /**
     * 设置未选择的文字颜色
     *
     * @param navItemNameUncheckedColor @ColorInt
     */
    public void setNavItemNameUncheckedColor(@ColorInt int navItemNameUncheckedColor) {
        this.navItemNameUncheckedColor = navItemNameUncheckedColor;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            // The checked item is skipped so it keeps the checked colour.
            if (i == currentCheckedPosition) continue;
            ((TextView) itemLayout.getChildAt(i)).setTextColor(navItemNameUncheckedColor);
        }
    }

    /**
     * 获取已选择的文字颜色
     *
     * @return @ColorInt
     */
    @ColorInt
    public int getNavItemNameCheckedColor() {
        return navItemNameCheckedColor;
    }

    /**
     * 设置已选择的文字颜色
     *
     * @param colorRes 颜色的ResId
     */
    public void setNavItemNameCheckedColorResId(@ColorRes int colorRes) {
        setNavItemNameCheckedColor(getResources().getColor(colorRes));
    }

    /**
     * 设置已选择的文字颜色
     *
     * @param navItemNameCheckedColor @ColorInt
     */
    public void setNavItemNameCheckedColor(@ColorInt int navItemNameCheckedColor) {
        this.navItemNameCheckedColor = navItemNameCheckedColor;
        // Only the currently checked item is recoloured; with none checked the colour is just
        // stored for the next selection.
        if (currentCheckedPosition < 0 || currentCheckedPosition >= itemLayout.getChildCount()) return;
        if (itemLayout.getChildCount() == 0) return;
        ((TextView) itemLayout.getChildAt(currentCheckedPosition)).setTextColor(navItemNameCheckedColor);
    }

    public String getNavItemNameFontPath() {
        return navItemNameFontPath;
    }

    /**
     * 字体设置暂不生效，调用无任何效果
     *
     * @param fontPath 字体存放的路径
     */
    public void setNavItemNameFontPath(String fontPath) {}

    /**
     * 获取底部导航栏图标与底部文字之间的间距（单位：px）
     *
     * @return px
     */
    public int getNavItemNameIconPadding() {
        return navItemNameIconPadding;
    }

    /**
     * 设置底部导航栏图标与底部文字之间的间距（单位：dp）
     *
     * @param paddingDp dp
     */
    public void setNavItemNameIconPaddingDp(int paddingDp) {
        // Converted to px by density and truncated the same way as setPaddingTopBottomDp.
        setNavItemNameIconPadding((int) (getContext().getResources().getDisplayMetrics().density * paddingDp));
    }

    /**
     * 设置底部导航栏图标与底部文字之间的间距（单位：px，只针对底部导航栏）
     *
     * @param paddingPx px
     */
    public void setNavItemNameIconPadding(int paddingPx) {
        navItemNameIconPadding = paddingPx;
        // Applies to every item, since both the checked and the unchecked drawables use this gap.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            ((TextView) itemLayout.getChildAt(i)).setCompoundDrawablePadding(navItemNameIconPadding);
        }
    }

    /**
     * Receives the bar, the newly checked index and that item's TextView.
     */
    public interface OnNavItemCheckedChangeListener {
        void onCheckedChanged(NavigationBar navigationBar, int position, View itemView);
    }

    /**
     * The name and the unchecked drawable are read when the items are built, while both drawables
     * are read again on every selection change.
     */
    public static class NavigationItemEntity {
        public String name;
        public Drawable uncheckedDrawable;
        public Drawable checkedDrawable;

        public NavigationItemEntity(String name, Drawable uncheckedDrawable, Drawable checkedDrawable) {
            this.name = name;
            this.checkedDrawable = checkedDrawable;
            this.uncheckedDrawable = uncheckedDrawable;
        }

        /**
         * Resolves the string and both drawables immediately through the given context.
         */
        public NavigationItemEntity(Context context, @StringRes int name, @DrawableRes int uncheckedDrawable, @DrawableRes int checkedDrawable) {
            this.name = context.getResources().getString(name);
            this.uncheckedDrawable = ContextCompat.getDrawable(context, uncheckedDrawable);
            this.checkedDrawable = ContextCompat.getDrawable(context, checkedDrawable);
        }
    }

    /**
     * 底部导航栏的默认样式
     * 只有部分可以设置的属性值，额外的属性值可以不写
     */
    public static class StyleAttributeResMap {
        public int navBarBgRes = R.color.default_nav_bar_bg_color;
        public int paddingTopRes = R.dimen.default_nav_bar_padding_top;
        public int paddingBottomRes = R.dimen.default_nav_bar_padding_bottom;
        public int iconTextPaddingRes = R.dimen.default_nav_item_name_icon_padding;
        public int uncheckedTextColorRes = R.color.default_nav_item_unchecked_color;
        public int checkedTextColorRes = R.color.default_nav_item_checked_color;
        public int topLineHeightRes = R.dimen.default_nav_bar_top_line_height;
        public int topLineColorRes = R.color.default_nav_bar_top_line_color;
        public int itemNameSizeRes = R.dimen.default_nav_item_name_size;
    }
}
