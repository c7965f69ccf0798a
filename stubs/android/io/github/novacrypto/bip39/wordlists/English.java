// Stands in for NovaCrypto BIP39's English word list (web3j's MnemonicUtils holds the same list).
package io.github.novacrypto.bip39.wordlists;

public enum English {
    INSTANCE
}
