/*
 * Binds the idcardscan_layout tree to typed fields for a card-scan screen: a TextureView surface,
 * two indicator views, title and tip texts, debug overlays and a close button. inflate creates the
 * tree and hands it to bind. bind resolves each child by id in a fixed order and either builds the
 * binding or throws naming the first id it could not find. The root RelativeLayout is stored
 * twice, as rootView and as idcardscanLayout, because the layout's own root carries that id.
 */
package com.megvii.idcardlib.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megvii.idcardlib.R;
import com.megvii.idcardlib.util.MyTextView;
import com.megvii.idcardlib.view.AutoRatioImageview;
import com.megvii.idcardlib.view.IDCardIndicator;
import com.megvii.idcardlib.view.IDCardNewIndicator;

public final class IdcardscanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View debugRectangle;

  /**
   * Always the same object as rootView, since bind takes it from the root itself instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout idcardscanLayout;

  @NonNull
  public final TextView idcardscanLayoutErrorType;

  @NonNull
  public final TextView idcardscanLayoutFps;

  @NonNull
  public final TextView idcardscanLayoutHorizontalTitle;

  @NonNull
  public final AutoRatioImageview idcardscanLayoutIdCardImage;

  @NonNull
  public final LinearLayout idcardscanLayoutIdCardImageRel;

  @NonNull
  public final TextView idcardscanLayoutIdCardText;

  @NonNull
  public final IDCardIndicator idcardscanLayoutIndicator;

  @NonNull
  public final IDCardNewIndicator idcardscanLayoutNewIndicator;

  @NonNull
  public final TextureView idcardscanLayoutSurface;

  @NonNull
  public final MyTextView idcardscanLayoutTopTitle;

  @NonNull
  public final TextView idcardscanLayoutVerticalTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textDebugInfo;

  @NonNull
  public final TextView tvIdcardTip;

  /**
   * All seventeen references are fixed here once; nothing later replaces them.
   */
  private IdcardscanLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View debugRectangle,
      @NonNull RelativeLayout idcardscanLayout, @NonNull TextView idcardscanLayoutErrorType,
      @NonNull TextView idcardscanLayoutFps, @NonNull TextView idcardscanLayoutHorizontalTitle,
      @NonNull AutoRatioImageview idcardscanLayoutIdCardImage,
      @NonNull LinearLayout idcardscanLayoutIdCardImageRel,
      @NonNull TextView idcardscanLayoutIdCardText,
      @NonNull IDCardIndicator idcardscanLayoutIndicator,
      @NonNull IDCardNewIndicator idcardscanLayoutNewIndicator,
      @NonNull TextureView idcardscanLayoutSurface, @NonNull MyTextView idcardscanLayoutTopTitle,
      @NonNull TextView idcardscanLayoutVerticalTitle, @NonNull ImageView ivClose,
      @NonNull TextView textDebugInfo, @NonNull TextView tvIdcardTip) {
    this.rootView = rootView;
    this.debugRectangle = debugRectangle;
    this.idcardscanLayout = idcardscanLayout;
    this.idcardscanLayoutErrorType = idcardscanLayoutErrorType;
    this.idcardscanLayoutFps = idcardscanLayoutFps;
    this.idcardscanLayoutHorizontalTitle = idcardscanLayoutHorizontalTitle;
    this.idcardscanLayoutIdCardImage = idcardscanLayoutIdCardImage;
    this.idcardscanLayoutIdCardImageRel = idcardscanLayoutIdCardImageRel;
    this.idcardscanLayoutIdCardText = idcardscanLayoutIdCardText;
    this.idcardscanLayoutIndicator = idcardscanLayoutIndicator;
    this.idcardscanLayoutNewIndicator = idcardscanLayoutNewIndicator;
    this.idcardscanLayoutSurface = idcardscanLayoutSurface;
    this.idcardscanLayoutTopTitle = idcardscanLayoutTopTitle;
    this.idcardscanLayoutVerticalTitle = idcardscanLayoutVerticalTitle;
    this.ivClose = ivClose;
    this.textDebugInfo = textDebugInfo;
    this.tvIdcardTip = tvIdcardTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardscanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. When attachToParent is true, the
    // view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.idcardscan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, with its id in `id`.
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are missing the message names the
      // earliest. For example, with both iv_close and tv_idcard_tip absent, it reports iv_close.
      id = R.id.debugRectangle;
      View debugRectangle = ViewBindings.findChildViewById(rootView, id);
      if (debugRectangle == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, not the root itself. So the view
      // carrying idcardscan_layout is taken straight from rootView by cast, with no null check.
      RelativeLayout idcardscanLayout = (RelativeLayout) rootView;

      id = R.id.idcardscan_layout_error_type;
      TextView idcardscanLayoutErrorType = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutErrorType == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_fps;
      TextView idcardscanLayoutFps = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutFps == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_horizontalTitle;
      TextView idcardscanLayoutHorizontalTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutHorizontalTitle == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_idCardImage;
      AutoRatioImageview idcardscanLayoutIdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutIdCardImage == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_idCardImageRel;
      LinearLayout idcardscanLayoutIdCardImageRel = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutIdCardImageRel == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_idCardText;
      TextView idcardscanLayoutIdCardText = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutIdCardText == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_indicator;
      IDCardIndicator idcardscanLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_newIndicator;
      IDCardNewIndicator idcardscanLayoutNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutNewIndicator == null) {
        break missingId;
      }

      // The camera preview surface is a TextureView. Code that needs its SurfaceTexture reads it
      // from this field.
      id = R.id.idcardscan_layout_surface;
      TextureView idcardscanLayoutSurface = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutSurface == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_topTitle;
      MyTextView idcardscanLayoutTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutTopTitle == null) {
        break missingId;
      }

      id = R.id.idcardscan_layout_verticalTitle;
      TextView idcardscanLayoutVerticalTitle = ViewBindings.findChildViewById(rootView, id);
      if (idcardscanLayoutVerticalTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_debug_info;
      TextView textDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_idcard_tip;
      TextView tvIdcardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout a second time for the rootView field. Both casts fail
      // with ClassCastException if the layout's root is another type.
      return new IdcardscanLayoutBinding((RelativeLayout) rootView, debugRectangle, idcardscanLayout,
          idcardscanLayoutErrorType, idcardscanLayoutFps, idcardscanLayoutHorizontalTitle,
          idcardscanLayoutIdCardImage, idcardscanLayoutIdCardImageRel, idcardscanLayoutIdCardText,
          idcardscanLayoutIndicator, idcardscanLayoutNewIndicator, idcardscanLayoutSurface,
          idcardscanLayoutTopTitle, idcardscanLayoutVerticalTitle, ivClose, textDebugInfo,
          tvIdcardTip);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
