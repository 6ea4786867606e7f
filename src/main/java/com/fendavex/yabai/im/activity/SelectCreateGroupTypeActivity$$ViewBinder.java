/*
 * Connects a SelectCreateGroupTypeActivity to its layout. bind looks up each required view by id,
 * casts it into the matching field, and attaches debounced click listeners that call the
 * activity's handlers for the create area, the return button and the avatar area. unbind clears
 * the view fields again.
 */
package com.fendavex.yabai.im.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendavex.yabai.R;

public class SelectCreateGroupTypeActivity$$ViewBinder<T extends SelectCreateGroupTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a text naming the field or method it serves, which ButterKnife puts in the
   * error it throws when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.contactSelectAreaGrid = finder.castView((View) finder.findRequiredView(source, R.id.contact_select_area_grid, "field 'contactSelectAreaGrid'"), R.id.contact_select_area_grid, "field 'contactSelectAreaGrid'");
    target.ivGroupAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_groupAvatar, "field 'ivGroupAvatar'"), R.id.iv_groupAvatar, "field 'ivGroupAvatar'");
    target.etGroupName = finder.castView((View) finder.findRequiredView(source, R.id.et_groupName, "field 'etGroupName'"), R.id.et_groupName, "field 'etGroupName'");
    target.etGroupDesc = finder.castView((View) finder.findRequiredView(source, R.id.etGroupDesc, "field 'etGroupDesc'"), R.id.etGroupDesc, "field 'etGroupDesc'");
    target.tvCreate = finder.castView((View) finder.findRequiredView(source, R.id.tvCreate, "field 'tvCreate'"), R.id.tvCreate, "field 'tvCreate'");
    View view;
    // One lookup of the create area serves both the lytCreate field and its listener. The return
    // button and avatar area get listeners only and are kept in no field.
    view = (View) finder.findRequiredView(source, R.id.lytCreate, "field 'lytCreate' and method 'onLytCreateClicked'");
    target.lytCreate = finder.castView(view, R.id.lytCreate, "field 'lytCreate'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not start two group creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLytCreateClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.return_btn, "method 'onReturnBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnBtnClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lytAvatar, "method 'onLytAvatarClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLytAvatarClicked();
      }
    });
  }

  /**
   * Only the fields set in bind are nulled. The click listeners stay on the views and keep their
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.contactSelectAreaGrid = null;
    target.ivGroupAvatar = null;
    target.etGroupName = null;
    target.etGroupDesc = null;
    target.tvCreate = null;
    target.lytCreate = null;
  }
}
