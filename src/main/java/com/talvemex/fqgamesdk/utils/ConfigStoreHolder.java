/*
 * Holds the single ConfigStore, created when ConfigStore.getInstance first loads this class.
 */
package com.talvemex.fqgamesdk.utils;

class ConfigStoreHolder {

    final static ConfigStore instance = new ConfigStore();
}
