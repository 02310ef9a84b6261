/*
 * A positioned scope under an AdapterScope that also holds a view holder and optional draw-under
 * and draw-over decoration callbacks, all null until assigned from outside.
 */
package com.lanvano.granule.rv.di

import com.lanvano.granule.core.PositionedScope
import com.lanvano.granule.di.DefinitionRegistry
import com.lanvano.granule.rv.DecorationDrawScope
import com.lanvano.granule.rv.ModuleAdapter

open class ViewHolderScope(parent: AdapterScope, registry: DefinitionRegistry? = null) :
    PositionedScope(parent, registry) {
  var viewHolder: ModuleAdapter.ViewHolder? = null
  var drawUnder: (DecorationDrawScope.() -> Unit)? = null
  var drawOver: (DecorationDrawScope.() -> Unit)? = null
}
