/*
 * Binds the item_home_notification_bar layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and either returns
 * an instance holding all of them or throws. The private constructor sets every field once, so a
 * returned instance holds exactly the views found during that bind call. A caller that already has
 * an inflated root can skip inflate and call bind directly, but that root must be a LinearLayout
 * because bind casts it.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarqueeTextGroup;

public final class ItemHomeNotificationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final MarqueeTextGroup marqueeGroup;

  @NonNull
  public final TextView marqueeText;

  private ItemHomeNotificationBarBinding(@NonNull LinearLayout rootView, @NonNull View icon,
      @NonNull MarqueeTextGroup marqueeGroup, @NonNull TextView marqueeText) {
    this.rootView = rootView;
    this.icon = icon;
    this.marqueeGroup = marqueeGroup;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the
    // layout's root-level layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done here instead. Passing attachToParent as true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_home_notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationBarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss. If both icon and marquee_text are
    // absent, only icon appears in the message.
    missingId: {
      View icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      MarqueeTextGroup marqueeGroup = ViewBindings.findChildViewById(rootView, R.id.marquee_group);
      if (marqueeGroup == null) {
        id = R.id.marquee_group;
        break missingId;
      }

      TextView marqueeText = ViewBindings.findChildViewById(rootView, R.id.marquee_text);
      if (marqueeText == null) {
        id = R.id.marquee_text;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have already succeeded.
      return new ItemHomeNotificationBarBinding((LinearLayout) rootView, icon, marqueeGroup,
          marqueeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
