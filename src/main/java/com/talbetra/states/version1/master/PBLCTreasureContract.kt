package com.talbetra.states.version1.master

import java.math.BigInteger
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.StaticStruct
import org.web3j.abi.datatypes.generated.Bytes32
import org.web3j.abi.datatypes.generated.Int256
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.RemoteFunctionCall
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.tx.Contract
import org.web3j.tx.RawTransactionManager
import org.web3j.tx.gas.ContractGasProvider

/**
 * web3j wrapper of the treasure contract: claimReward((uint256,int256,int256),uint256,bytes32,bytes32)
 * sends a signed claim of an NFT found at a place, signed with the node's chain id.
 */
class PBLCTreasureContract private constructor(
    contractAddress: String, web3j: Web3j?, credentials: Credentials?, gasProvider: ContractGasProvider
) : Contract("", contractAddress, web3j, RawTransactionManager(web3j, credentials, web3j!!.ethChainId().send().chainId.toLong()), gasProvider) {

    /** The claim: NFT id, and the latitude and longitude in whole degrees. */
    class TreasureClaim(nftId: BigInteger?, lat: BigInteger?, lng: BigInteger?) :
        StaticStruct(Uint256(nftId), Int256(lat), Int256(lng))

    /** v, r and s are the server's signature over the claim. */
    fun claimReward(claim: TreasureClaim, v: BigInteger, r: ByteArray?, s: ByteArray?): RemoteFunctionCall<TransactionReceipt> =
        executeRemoteCallTransaction(Function("claimReward", listOf(claim, Uint256(v), Bytes32(r), Bytes32(s)), emptyList()))

    companion object {
        fun load(contractAddress: String, web3j: Web3j?, credentials: Credentials?, gasProvider: ContractGasProvider) =
            PBLCTreasureContract(contractAddress, web3j, credentials, gasProvider)
    }
}
