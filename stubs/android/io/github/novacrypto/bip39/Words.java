// Stands in for NovaCrypto BIP39's Words: phrase lengths and their entropy (see MnemonicGenerator.java).
package io.github.novacrypto.bip39;

public enum Words {
    TWELVE(128),
    TWENTY_FOUR(256);

    private final int bitLength;

    Words(int bitLength) {
        this.bitLength = bitLength;
    }

    public int byteLength() {
        return bitLength / 8;
    }
}
