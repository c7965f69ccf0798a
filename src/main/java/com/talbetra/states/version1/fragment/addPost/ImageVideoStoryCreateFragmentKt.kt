package com.talbetra.states.version1.fragment.addPost

/**
 * Private top-level constants are file-scoped, so these names don't clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
