/*
 * Lists repository entries per host: github holds strings, while bitbucket elements are untyped
 * Any values.
 */
package com.talbetra.states.version1.model

data class ReposUrl(
    val bitbucket: List<Any>,
    val github: List<String>
)
