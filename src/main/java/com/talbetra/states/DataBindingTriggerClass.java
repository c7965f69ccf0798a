package com.talbetra.states;

/**
 * Empty marker class.
 */
public class DataBindingTriggerClass {}
