/*
 * Declares a sample entry, a box that parses from a data source and writes itself to a channel,
 * and that also holds child boxes. Most members restate Box and Container methods under @Override.
 * The rest read or set a data reference index, read an offset, or replace the child box list. The
 * getBoxes variants return raw lists.
 */
package com.coremedia.iso.boxes.sampleentry;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public interface SampleEntry extends Box, Container {
    @Override
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    List getBoxes();

    @Override
    List getBoxes(Class type);

    @Override
    List getBoxes(Class type, boolean recursive);

    @Override
    ByteBuffer getByteBuffer(long start, long size) throws IOException;

    int getDataReferenceIndex();

    long getOffset();

    @Override
    Container getParent();

    @Override
    long getSize();

    @Override
    String getType();

    @Override
    void parse(DataSource dataSource, ByteBuffer buffer, long contentSize, BoxParser boxParser) throws IOException;

    void setBoxes(List boxes);

    void setDataReferenceIndex(int dataReferenceIndex);

    @Override
    void setParent(Container parent);

    @Override
    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;
}
