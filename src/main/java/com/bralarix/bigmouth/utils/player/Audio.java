/*
 * Describes one audio clip by an id, a remote URL and a local cache path. Each static factory
 * fills a path template from a sentence, dialogue exchange, alternative expression or narrative
 * sentence. It then prefixes that same relative path with the storage host for the URL and with
 * SystemConfig.getFileSavePath() for the cache path, so the local layout mirrors the remote one.
 */
package com.bralarix.bigmouth.utils.player;

import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.ExchangeDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.NarrativeSentenceDto;

public class Audio {
    /**
     * String.replace swaps every literal occurrence of a placeholder; this template takes the file
     * name as given, extension included, while the other three add .mp3 themselves.
     */
    private final static String SENTENCE_PATTERN = "/audio/{book_id}/american/sentence/{story_position}/{sentence_audio.file}";
    private final static String NARRATIVE_PATTERN = "/audio/{book_id}/american/sentence/{story_position}/{sentence_id}/narrative/{narrative_id}/{narrative_sentence_id}.mp3";
    private final static String EXCHANGE_PATTERN = "/audio/{book_id}/american/sentence/{story_position}/{sentence_id}/dialogue/{dialogue_id}/{exchange_id}.mp3";
    private final static String ALTER_NATIVE_PATTERN = "/audio/{book_id}/american/sentence/{story_position}/{sentence_id}/alternative/{alternative_id}.mp3";
    private final static String DIR_SET = "D:\\english_file";

    public Audio(String id, String url, String localCachePath) {
        this.id = id;
        this.url = url;
        this.localCachePath = localCachePath;
    }

    /**
     * url 为原音频文件的远程地址
     * localCachePath 为音频文件的本地缓存地址
     */
    private String id, url, localCachePath;

    /**
     * For story position 3 and audio file a.mp3 the path is
     * /audio/<bookId>/american/sentence/3/a.mp3, and the clip id is the sentence id.
     */
    public static Audio buildBySentence(SentenceCo sentenceCo) {
        String audioPath = SENTENCE_PATTERN
                .replace("{book_id}", sentenceCo.getBookId())
                .replace("{story_position}", sentenceCo.getStoryPosition() + "")
                .replace("{sentence_audio.file}", sentenceCo.getAudioFile());

        // The relative path starts with a slash, so the save path is joined without adding a
        // separator.
        String localCachePath = SystemConfig.getFileSavePath() + audioPath;

        return new Audio(sentenceCo.getSentenceId(), "https://sound-storage.example" + audioPath, localCachePath);
    }

    /**
     * Same path and id rules as the overload above, read from a SentenceLearningCo.
     */
    public static Audio buildBySentence(SentenceLearningCo sentenceCo) {
        String audioPath = SENTENCE_PATTERN
                .replace("{book_id}", sentenceCo.getBookId())
                .replace("{story_position}", sentenceCo.getStoryPosition() + "")
                .replace("{sentence_audio.file}", sentenceCo.getAudioFile());

        String localCachePath = SystemConfig.getFileSavePath() + audioPath;

        return new Audio(sentenceCo.getSentenceId(), "https://sound-storage.example" + audioPath, localCachePath);
    }

    /**
     * Book and story position come from the caller; the exchange supplies the directory ids and
     * the file name, which is also the clip id.
     */
    public static Audio buildByExchange(String bookId, int storyPosition, ExchangeDto exchange) {
        String audioPath = EXCHANGE_PATTERN
                .replace("{book_id}", bookId)
                .replace("{story_position}", storyPosition + "")
                .replace("{sentence_id}", exchange.getSentenceId())
                .replace("{dialogue_id}", exchange.getDialogueId())
                .replace("{exchange_id}", exchange.getExchangeId());

        String localCachePath = SystemConfig.getFileSavePath() + audioPath;
        return new Audio(exchange.getExchangeId(), "https://sound-storage.example" + audioPath, localCachePath);
    }

    /**
     * All parts are passed in directly; the alternative id names the file and becomes the clip id.
     */
    public static Audio buildByAlternativeExpression(String bookId, int storyPosition, String sentenceId, String alternativeId) {
        String audioPath = ALTER_NATIVE_PATTERN
                .replace("{book_id}", bookId)
                .replace("{story_position}", storyPosition + "")
                .replace("{sentence_id}", sentenceId)
                .replace("{alternative_id}", alternativeId);

        String localCachePath = SystemConfig.getFileSavePath() + audioPath;
        return new Audio(alternativeId, "https://sound-storage.example" + audioPath, localCachePath);
    }

    /**
     * The narrative sentence id names the file and becomes the clip id; the sentence and narrative
     * ids only shape the directory.
     */
    public static Audio buildByNarrativeSentence(String bookId, int storyPosition, NarrativeSentenceDto narrativeSentence) {
        String audioPath = NARRATIVE_PATTERN
                .replace("{book_id}", bookId)
                .replace("{story_position}", storyPosition + "")
                .replace("{sentence_id}", narrativeSentence.getSentenceId())
                .replace("{narrative_id}", narrativeSentence.getNarrativeId())
                .replace("{narrative_sentence_id}", narrativeSentence.getNarrativeSentenceId());

        String localCachePath = SystemConfig.getFileSavePath() + audioPath;
        return new Audio(narrativeSentence.getNarrativeSentenceId(), "https://sound-storage.example" + audioPath, localCachePath);
    }

    public String getId() {
        return id;
    }

    public String getLocalCachePath() {
        return localCachePath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter changes one field alone, so after setUrl the cache path no longer follows from
     * the URL unless it is set as well.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
