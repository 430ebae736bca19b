// Stand-in for AndEngine's MusicFactory: opens the asset under the base path and reads the clip's length from it.
package org.andengine.audio.music;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is taken here; AndEngine throws IllegalStateException unless the path is empty
		// or ends in a slash.
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The whole asset is read into memory here, whereas AndEngine hands the asset's file
		// descriptor to a MediaPlayer.
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
		}
		return new Music(durationMillis(pAssetPath.toLowerCase(), bytes.toByteArray()));
	}

	/** The clip's length: Ogg Vorbis from its last granule position, WAV from its data size, MP3 by its frames, MIDI by its events; 0 if unknown. */
	static long durationMillis(final String pName, final byte[] pData) {
		if (pName.endsWith(".ogg")) {
			final int id = indexOf(pData, "vorbis".getBytes(), 0);
			int last = -1;
			for (int i = indexOf(pData, "OggS".getBytes(), 0); i >= 0; i = indexOf(pData, "OggS".getBytes(), i + 4)) {
				last = i;
			}
			if (id < 0 || last < 0) {
				return 0;
			}
			return readLE(pData, last + 6, 8) * 1000 / readLE(pData, id + 11, 4);
		} else if (pName.endsWith(".wav")) {
			final int data = indexOf(pData, "data".getBytes(), 12);
			return data < 0 ? 0 : readLE(pData, data + 4, 4) * 1000 / readLE(pData, 28, 4);
		} else if (pName.endsWith(".mp3")) {
			return mp3DurationMillis(pData);
		} else if (pName.endsWith(".mid")) {
			return midiDurationMillis(pData);
		}
		// Any other name, or an Ogg file lacking either search pattern, gives 0. A clip of length
		// 0 that does not loop then reads as stopped as soon as it is played, whereas AndEngine's
		// player would play it.
		return 0;
	}

	private static final int[] MP3_BITRATES_V1 = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] MP3_BITRATES_V2 = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
	private static final int[] MP3_SAMPLE_RATES = { 44100, 48000, 32000 };

	/** Walks the MPEG layer III frames, past an ID3v2 tag, adding up their samples. */
	private static long mp3DurationMillis(final byte[] pData) {
		int i = 0;
		if (pData.length > 10 && pData[0] == 'I' && pData[1] == 'D' && pData[2] == '3') {
			i = 10 + ((pData[6] & 0x7f) << 21 | (pData[7] & 0x7f) << 14 | (pData[8] & 0x7f) << 7 | (pData[9] & 0x7f));
		}
		double seconds = 0;
		while (i + 4 <= pData.length) {
			final int b1 = pData[i + 1] & 0xff, b2 = pData[i + 2] & 0xff;
			if ((pData[i] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || (b2 >> 4) == 0 || (b2 >> 4) == 15 || ((b2 >> 2) & 3) == 3) {
				i++;
				continue;
			}
			final int version = (b1 >> 3) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
			final boolean mpeg1 = version == 3;
			final int bitrate = (mpeg1 ? MP3_BITRATES_V1 : MP3_BITRATES_V2)[b2 >> 4] * 1000;
			final int sampleRate = MP3_SAMPLE_RATES[(b2 >> 2) & 3] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
			final int samples = mpeg1 ? 1152 : 576;
			seconds += (double) samples / sampleRate;
			i += samples / 8 * bitrate / sampleRate + ((b2 >> 1) & 1);
		}
		return (long) (seconds * 1000);
	}

	/** Adds up each track's delta times to its end and plays them through the tempo changes (120 beats a minute until one is set). */
	private static long midiDurationMillis(final byte[] pData) {
		final long division = readBE(pData, 12, 2);
		final TreeMap<Long, Long> tempos = new TreeMap<Long, Long>(); // tick -> microseconds per quarter note
		tempos.put(0L, 500000L);
		long end = 0;
		final int[] at = new int[1];
		for (int track = indexOf(pData, "MTrk".getBytes(), 14); track >= 0; track = indexOf(pData, "MTrk".getBytes(), at[0])) {
			final long stop = track + 8 + readBE(pData, track + 4, 4);
			long tick = 0;
			int status = 0;
			for (at[0] = track + 8; at[0] < stop;) {
				tick += readVarLength(pData, at);
				if ((pData[at[0]] & 0x80) != 0) {
					status = pData[at[0]++] & 0xff;
				}
				if (status == 0xff) {
					final int type = pData[at[0]++] & 0xff;
					final int length = (int) readVarLength(pData, at);
					if (type == 0x51) {
						tempos.put(tick, readBE(pData, at[0], 3));
					}
					at[0] += length;
				} else if (status == 0xf0 || status == 0xf7) {
					at[0] += (int) readVarLength(pData, at);
				} else {
					at[0] += (status & 0xe0) == 0xc0 ? 1 : 2; // program change and channel pressure take one data byte
				}
			}
			end = Math.max(end, tick);
		}
		long micros = 0, lastTick = 0, tempo = 0;
		for (final Map.Entry<Long, Long> change : tempos.headMap(end, true).entrySet()) {
			micros += (change.getKey() - lastTick) * tempo / division;
			lastTick = change.getKey();
			tempo = change.getValue();
		}
		return (micros + (end - lastTick) * tempo / division) / 1000;
	}

	private static long readVarLength(final byte[] pData, final int[] pAt) {
		long value = 0;
		int b;
		do {
			b = pData[pAt[0]++] & 0xff;
			value = value << 7 | (b & 0x7f);
		} while ((b & 0x80) != 0);
		return value;
	}

	private static long readBE(final byte[] pData, final int pOffset, final int pLength) {
		long value = 0;
		for (int i = 0; i < pLength; i++) {
			value = value << 8 | (pData[pOffset + i] & 0xff);
		}
		return value;
	}

	private static int indexOf(final byte[] pData, final byte[] pPattern, final int pFrom) {
		outer: for (int i = pFrom; i <= pData.length - pPattern.length; i++) {
			for (int j = 0; j < pPattern.length; j++) {
				if (pData[i + j] != pPattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static long readLE(final byte[] pData, final int pOffset, final int pLength) {
		long value = 0;
		for (int i = pLength - 1; i >= 0; i--) {
			value = value << 8 | (pData[pOffset + i] & 0xff);
		}
		return value;
	}
}
