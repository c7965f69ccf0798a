/*
 * Each FilterType holds a GLSL expression, and createGlFilter splices it into a fixed fragment
 * shader. Adding a filter therefore means adding an entry whose expression yields a vec4 from c.
 */
package com.talbetra.states.version1.video_filter

import android.content.Context
import com.daasuu.gpuv.egl.filter.GlFilter

/**
 * The camera filters the filter strip offers: each is the colour its fragment shader gives a
 * camera pixel c.
 */
enum class FilterType(private val color: String) {
    DEFAULT("c"),
    GRAY_SCALE("vec4(vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114))), c.a)"),
    /**
     * c.rgb * mat3(...) gives each output channel as c.rgb dotted with one group of three numbers,
     * for example red = 0.393r + 0.769g + 0.189b; min keeps each channel at or below 1.0.
     */
    SEPIA("vec4(min(c.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168, 0.272, 0.534, 0.131), 1.0), c.a)"),
    INVERT("vec4(1.0 - c.rgb, c.a)"),
    WARM("vec4(min(c.rgb * vec3(1.1, 1.0, 0.85), 1.0), c.a)");

    companion object {
        fun createFilterList(): List<FilterType> = entries

        fun createGlFilter(filterType: FilterType, context: Context): GlFilter = GlFilter(
            GlFilter.DEFAULT_VERTEX_SHADER,
            "precision mediump float;\nvarying highp vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\n" +
                "void main() {\nlowp vec4 c = texture2D(sTexture, vTextureCoord);\ngl_FragColor = ${filterType.color};\n}\n"
        )
    }
}
