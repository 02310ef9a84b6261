package com.lanvano.generalloanlib.module.arouter

import android.content.Context
import com.lanvano.generalloanlib.interfaces.INavigationCallback

object UriActionHandler {

  private val uriActions = arrayListOf<UriAction>()

  @JvmStatic
  fun register(vararg actions: UriAction) {
    uriActions.addAll(actions)
  }

  @JvmStatic
  fun navigate(uriString: String, context: Context, callback: INavigationCallback?) {
    // The first registered action that matches wins, so registration order sets priority. When
    // nothing matches, nothing happens and the callback is never called.
    uriActions.firstOrNull {
      it.matches(uriString)
    }?.handle(context, uriString, callback)
  }

  @JvmStatic
  fun canHandle(uriString: String): Boolean {
    return uriActions.any {
      it.matches(uriString)
    }
  }

  abstract class UriAction {

    /**
     *
     * @param uriStr Uri String, Should not be null
     * @return true if this UriAction can deal with this uri
     */
    open fun matches(uriStr: String): Boolean {
      // A subclass that does not override this is never selected by navigate or canHandle.
      return false
    }

    /**
     * Custom action you want to deal with this uri
     */
    open fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {

    }
  }
}
