/*
 * Binds WebTestActivity's URL field and routes debounced taps on the open-web button to openweb.
 * unbind clears the target, the field and the button's listener, and throws IllegalStateException
 * if called a second time.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class WebTestActivity_ViewBinding implements Unbinder {
  private WebTestActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity keeps no field for this
   * button.
   */
  private View openWebButton;

  public WebTestActivity_ViewBinding(WebTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebTestActivity_ViewBinding(
      final WebTestActivity target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'etUrl'", EditText.class);
    // Found as a plain View with no cast because only the handler, not a field, is bound to it.
    view = Utils.findRequiredView(source, R.id.btn_open_web, "method 'openweb'");
    openWebButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.openweb();
      }
    });
  }

  @Override
  public void unbind() {
    WebTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;

    // Removing the listener releases the handler's reference to the activity.
    openWebButton.setOnClickListener(null);
    openWebButton = null;
  }
}
