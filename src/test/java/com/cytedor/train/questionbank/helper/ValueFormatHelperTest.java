/*
 * Checks both formatters of ValueFormatHelper: 90061 seconds is 86400 + 3600 + 60 + 1, one of each
 * unit; 3600 keeps its zero lower units; 59 drops the empty higher ones; a negative value gives
 * fallback text. 1536 / 1024 = 1.5, shown as 1.50KB; 2097152 bytes is 2.0MB.
 */
package com.cytedor.train.questionbank.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueFormatHelperTest {

    @Test
    public void formatsClassLengthFromTheLargestUnitDown() {
        assertEquals("1天1小时1分钟1秒", ValueFormatHelper.INSTANCE.formatTimeOfSecond("90061"));
        assertEquals("1小时0分钟0秒", ValueFormatHelper.INSTANCE.formatTimeOfSecond("3600"));
        assertEquals("59秒", ValueFormatHelper.INSTANCE.formatTimeOfSecond("59"));
        assertEquals("时间未知", ValueFormatHelper.INSTANCE.formatTimeOfSecond("-5"));
    }

    @Test
    public void formatsDownloadSizeInTheUnitItFallsIn() {
        assertEquals("1.50KB", ValueFormatHelper.INSTANCE.formatSizeOfByte(1536, 2));
        assertEquals("2.0MB", ValueFormatHelper.INSTANCE.formatSizeOfByte(2 * 1024 * 1024, 1));
    }
}
