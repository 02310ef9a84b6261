package tech.almerix.android.browser.event

/**
 * Marker of the listeners FbSdk.registerEventListener takes (see OnHtmlUpdateListener).
 */
interface FbOnEventListener
