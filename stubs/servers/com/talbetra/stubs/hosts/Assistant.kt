// Plain stand-ins for the AI bot's hosts (a language model and a speech engine can't be had here):
// the chat-completions API (api.openai.com/v1/chat/completions) answers from the question (a
// request without a key, "Authorization: Bearer <key>", is refused as the real API refuses it, a
// bare "Bearer" too), and ElevenLabs text-to-speech (api.elevenlabs.io/v1/text-to-speech/<voice>)
// gives a WAV file of tones, one per character, so its length follows the text.
package com.talbetra.stubs.hosts

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

object Assistant {
    private var answers = 0

    fun chat(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer").isNullOrBlank())
            return exchange.send(mapOf("error" to mapOf("message" to "You didn't provide an API key.", "type" to "invalid_request_error")), 401)
        val body = exchange.json()
        val question = body["messages"].asJsonArray.last().asJsonObject["content"].asString
        val words = question.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val answer = "\n\nYou asked: \"$question\" (${words.size} words). This assistant is a stand-in without a language " +
            "model, so it can only say your question back to you."
        val tokens = answer.split(Regex("\\s+")).size
        exchange.send(mapOf(
            "id" to "chatcmpl-" + synchronized(this) { ++answers }, "object" to "chat.completion",
            "created" to System.currentTimeMillis() / 1000, "model" to body["model"].asString,
            "choices" to listOf(mapOf("index" to 0, "message" to mapOf("role" to "assistant", "content" to answer), "finish_reason" to "stop")),
            "usage" to mapOf("prompt_tokens" to words.size, "completion_tokens" to tokens, "total_tokens" to words.size + tokens),
        ))
    }

    fun speech(exchange: HttpExchange) = exchange.send(wav(exchange.json()["text"].asString), type = "audio/wav")

    /** 8 kHz 8-bit mono PCM: 80 ms a character, a tone from its code, silence for spaces. */
    fun wav(text: String): ByteArray {
        val rate = 8000
        val pcm = ByteArrayOutputStream()
        text.forEach { c ->
            repeat(rate * 80 / 1000) { i ->
                pcm.write(if (c.isWhitespace()) 128 else 128 + (60 * sin(2 * Math.PI * (300 + c.code % 40 * 15) * i / rate)).toInt())
            }
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.size())
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(pcm.size())
        return header.array() + pcm.toByteArray()
    }
}
