/*
 * Pairs one template's parsed data with its id, as one entry of a resource list.
 */
package com.wellatro.yac.ftvideoclip.template

import androidx.annotation.Keep

@Keep
data class TemplateResourceItem(
    var template_data: TemplateData,
    var template_id: String
)
