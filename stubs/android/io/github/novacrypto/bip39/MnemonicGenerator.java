// Stands in for NovaCrypto BIP39 (io.github.novacrypto:BIP39, not served): hands the entropy on to
// web3j's MnemonicUtils, which makes the same BIP-39 English phrase.
package io.github.novacrypto.bip39;

import io.github.novacrypto.bip39.wordlists.English;
import org.web3j.crypto.MnemonicUtils;

public final class MnemonicGenerator {
    public MnemonicGenerator(English wordList) {
    }

    public void createMnemonic(byte[] entropy, Target target) {
        target.append(MnemonicUtils.generateMnemonic(entropy));
    }

    public interface Target {
        void append(CharSequence string);
    }
}
