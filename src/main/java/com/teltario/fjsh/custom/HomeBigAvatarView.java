/*
 * A home-page card that inflates a fixed layout and fills it with a user's tag, age, zodiac sign,
 * gender icon and location around a wave-animated avatar. Every constructor calls initViews, so
 * the child-view fields are set before any other method runs. The waving flag tracks whether
 * startWaving or pauseWaving ran last. resetWave reads that flag to pause before it stops.
 */
package com.teltario.fjsh.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.fjsh.R;
import com.teltario.fjsh.util.ResourcePair;
import com.teltario.fjsh.util.ZodiacUtil;

import java.util.Calendar;

import date.BirthDateUtils;

/**
 * 首页大头像视图
 */
public class HomeBigAvatarView extends ConstraintLayout {
	/**
	 * 性别标签
	 */
	public TextView genderView;

	/**
	 * 年龄视图
	 */
	public TextView ageView;

	/**
	 * 位置标签
	 */
	public TextView locationView;

	/**
	 * 标签
	 */
	public TextView tagView;

	/**
	 * 头像
	 */
	public WavyAvatarView avatarView;

	/**
	 * 是否波动中
	 */
	public boolean waving = false;

	public HomeBigAvatarView(Context context) {
		super(context);
		initViews();
	}

	public HomeBigAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HomeBigAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	public final void initViews() {
		// attachToRoot is true, so the layout's children become children of this view; the
		// findViewById calls below depend on that.
		LayoutInflater.from(getContext()).inflate(R.layout.home_big_avatar_layout, this, true);
		genderView = findViewById(R.id.home_big_avatar_gender_view);
		ageView = findViewById(R.id.home_big_avatar_age_view);
		locationView = findViewById(R.id.home_big_avatar_location_view);
		tagView = findViewById(R.id.home_big_avatar_tag);
		avatarView = findViewById(R.id.home_big_avatar);
	}

	/**
	 * 是否在波动中
	 */
	public boolean isWaving() {
		return waving;
	}

	public void pauseWaving() {
		avatarView.pauseAnimation();
		waving = false;
	}

	public void resetWave() {
		// Pauses only when the avatar is waving, then always stops the animation and leaves waving
		// false.
		if (isWaving()) {
			avatarView.pauseAnimation();
			waving = false;
		}
		avatarView.stopAnimation();
	}

	/**
	 * 播放svga波动动画
	 */
	public void playSvga(String svgaFile, int channel) {
		avatarView.loadPortrait(svgaFile, channel);
	}

	/**
	 * 绑定用户信息
	 */
	@SuppressLint("SetTextI18n")
	public void bindUser(String tag, String birthday, int gender) {

		if (!TextUtils.isEmpty(tag)) {
			tagView.setVisibility(VISIBLE);
			tagView.setText(tag);
		} else {
			// A null or empty tag hides the view with INVISIBLE, which keeps its space so the row
			// does not shift.
			tagView.setVisibility(INVISIBLE);
		}

		Calendar birthCalendar = BirthDateUtils.parseBirthDate(birthday);
		// When parseBirthDate returns null, the age falls back to "18" and the zodiac below falls
		// back to Aries.
		if (birthCalendar == null) {
			ageView.setText("18");
		} else {
			ageView.setText("" + BirthDateUtils.getAge(birthCalendar));
		}

		// 星座
		ResourcePair zodiac;
		if (birthCalendar == null) {
			zodiac = new ResourcePair(R.string.astrological_sign_aries, R.mipmap.xingzuo_1);
		} else {
			zodiac = ZodiacUtil.getZodiac(birthCalendar);
		}

		// If ZodiacUtil returns null, genderView keeps whatever text and icon it had before.
		if (zodiac != null) {
			setGenderLabel(zodiac.drawableResId, zodiac.stringResId);
		}

		// 性别
		int drawableResId;
		// Gender 1 shows the male icon and 3 the unknown icon; any other value, such as 0 or 2,
		// shows the female icon.
		if (1 == gender) {
			drawableResId = R.mipmap.male_icon_1;
		} else if (3 == gender) {
			drawableResId = R.mipmap.unknown_gender_icon_1;
		} else {
			drawableResId = R.mipmap.ic_home_female;
		}

		Drawable genderDrawable = getContext().getResources().getDrawable(drawableResId);
		// setCompoundDrawables draws a drawable only if it has bounds, so the bounds are set to
		// its minimum size first.
		genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
		// The gender icon goes on ageView, left of the age text; genderView shows the zodiac
		// instead, through setGenderLabel.
		ageView.setCompoundDrawables(genderDrawable, null, null, null);

	}

	public void setGenderLabel(int drawableId, int stringId) {
		genderView.setText(stringId);
		Drawable drawable = getContext().getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		genderView.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 开始波动
	 */
	public void startWaving() {
		avatarView.startAnimation();
		waving = true;
	}

	/**
	 * 设置位置文本
	 */
	public void setLocation(String location) {
		// Null becomes "", and the location icon is still shown when the text is empty.
		if (TextUtils.isEmpty(location)) {
			location = "";
		}
		locationView.setText(location);
		Drawable drawable = getContext().getResources().getDrawable(R.mipmap.location_icon_1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		locationView.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * 点击波动区域
	 */

	public void setOnAvatarClickListener(OnClickListener onClickListener) {
		avatarView.setOnClickListener(onClickListener);
	}

	public void setWaveSvga(String url) {
		avatarView.setWavyAnimationNew(url);
	}
}
