/*
 * Immutable template description put together through the nested Builder. Callers chain setter
 * calls, then build() fills in derived values and hands the builder to the private constructor,
 * which copies each field once. When a SceneConfig is present, build() overwrites duration and
 * sliceCount from its scenes, so explicit duration() or sliceCount() calls only take effect
 * without one. Image fields are plain strings, while the two icon resource fields hold drawable
 * resource ids.
 */
package com.wellatro.yac.ftvideoclip.template

import androidx.annotation.DrawableRes

/**
 * 模板数据抽象
 *
 */
class Template private constructor(builder: Builder) {

    /**
     * Every property is read from the builder at construction, so later builder calls do not
     * change an already built Template.
     */
    val name: String = builder.name

    /**
     * 视频总时长
     */
    val duration: Int = builder.duration

    /**
     * 切片数量
     */
    val sliceCount: Int = builder.sliceCount

    /**
     * 切片Icon
     * 网络地址
     */
    val sliceIcon: String? = builder.sliceIcon

    /**
     * 时长Icon地址
     */
    val durationIcon: String? = builder.durationIcon

    /**
     * 切片Icon
     * @DrawableRes
     */
    val sliceIconRes: Int? = builder.sliceIconRes

    /**
     * 时长Icon
     * @DrawableRes
     */
    val durationIconRes: Int? = builder.durationIconRes

    /**
     * When non-null, this config was the source of duration and sliceCount in build().
     */
    val sceneConfig: SceneConfig? = builder.sceneConfig

    val background: String? = builder.background

    val verticalImage: String? = builder.verticalImage

    val horizontalImage: String? = builder.horizontalImage

    val type: String? = builder.type

    /**
     * The setters are private, so state changes only through the chaining functions, each
     * returning this same Builder via apply.
     */
    class Builder {
         var name = ""
             private set

         /**
          * The value stays -1 when neither duration() nor sceneConfig() is called; sliceCount
          * below behaves the same way.
          */
         var duration = -1
             private set

         var sliceCount = -1
             private set

         var sliceIcon: String? = null
             private set

         var sliceIconRes: Int? = null
             private set

         var durationIcon: String? = null
             private set

         var durationIconRes: Int? = null
             private set

         var sceneConfig: SceneConfig? = null
             private set

        var background: String? = null
            private set

        var verticalImage: String? = null
            private set

        var horizontalImage: String? = null
            private set

        var type: String? = null
            private set

        fun templateName(name: String) = apply { this.name = name }

        fun duration(duration: Int) = apply { this.duration = duration }

        fun sliceCount(sliceCount: Int) = apply { this.sliceCount = sliceCount }

        fun sliceIcon(sliceIcon: String) = apply { this.sliceIcon = sliceIcon }

        fun sliceIconRes(@DrawableRes sliceIconRes: Int) = apply { this.sliceIconRes = sliceIconRes }

        fun durationIcon(durationIcon: String) = apply { this.durationIcon = durationIcon }

        fun durationIconRes(@DrawableRes durationIconRes: Int) = apply { this.durationIconRes = durationIconRes }

        fun sceneConfig(sceneConfig: SceneConfig) = apply { this.sceneConfig = sceneConfig }

        /**
         * templateBg, templateVerticalImage and templateHorizontalImage store into background,
         * verticalImage and horizontalImage respectively.
         */
        fun templateBg(templateBgUrl: String) = apply { this.background = templateBgUrl }

        fun templateVerticalImage(templateBgRes: String) = apply { this.verticalImage = templateBgRes }

        fun templateHorizontalImage(templateBgRes: String) = apply { this.horizontalImage = templateBgRes }

        fun templateType(type: String) = apply { this.type = type }

        fun build(): Template {
            sceneConfig?.let {
                // Sums the scene durations; for example, scenes of 3, 5 and 2 give 10, and an
                // empty scene list gives a duration and slice count of 0.
                this.duration = it.scenes.sumBy { scene ->
                    scene.duration
                }
                this.sliceCount = it.scenes.size
            }
            return Template(this)
        }
    }
}
