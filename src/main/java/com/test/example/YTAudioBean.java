package com.test.example;

import java.io.Serializable;

/**
 * One audio stream of a song (an element of SongBean.ytlist).
 */
public class YTAudioBean implements Serializable {
}
