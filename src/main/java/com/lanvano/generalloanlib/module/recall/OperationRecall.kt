/*
 * Holds at most one shared recall message. show creates or overwrites it, getInstance and
 * hasInstance read it, and clearInstance drops it.
 */
package com.lanvano.generalloanlib.module.recall

class OperationRecall {
    //动作
    var action: String? = null
        private set
    //标题
    var title: String? = null
        private set
    //按钮文字
    var buttonText: String? = null
        private set
    //内容
    var content: String? = null
        private set

    companion object {
        private var Instance: OperationRecall? = null

        @JvmStatic
        fun getInstance(): OperationRecall? {
            return Instance
        }

        @JvmStatic
        fun clearInstance() {
            Instance = null
        }

        @JvmStatic
        fun hasInstance(): Boolean {
            return Instance != null
        }

        @JvmStatic
        fun show(title: String?, content: String?, buttonText: String?, action: String?) {
            // Repeated show calls reuse one instance, so the last call wins and all four fields
            // are replaced, nulls included.
            if (Instance == null) {
                Instance = OperationRecall()
            }
            Instance!!.title = title
            Instance!!.content = content
            Instance!!.buttonText = buttonText
            // The action is stored in uppercase, and a null action stays null.
            Instance!!.action = action?.uppercase()
        }
    }
}
