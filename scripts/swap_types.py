"""Swaps two resource type ids in an apk built by aapt v1 and in the R sources it wrote.

aapt v1 insists that attr is type 1, while the checked-in R.java has anim at 0x7f01. public.xml
pins anim to type 3, and this moves it to type 1 and attr to type 3 in resources.arsc, in every
compiled XML file and in the generated R classes.
Usage: swap_types.py APK GEN_DIR
"""
import os
import re
import struct
import sys
import zipfile

A, B = 0x01, 0x03
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference/attribute


def swap_id(value):
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (A, B):
        return (value & 0xff00ffff) | ((A + B - ((value >> 16) & 0xff)) << 16)
    return value


def fix_word(buf, at):
    struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))


def fix_value(buf, at):
    """A Res_value: size u16, res0 u8, dataType u8, data u32."""
    if buf[at + 3] in REFERENCE_TYPES:
        fix_word(buf, at + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from('<HHI', buf, start)
        yield kind, start, header, size
        start += size


def fix_xml(buf):
    for kind, at, header, size in chunks(buf, 8, len(buf)):
        if kind == 0x0180:  # resource map: the attribute ids of the attribute names
            for word in range(at + header, at + size, 4):
                fix_word(buf, word)
        elif kind == 0x0102:  # start element
            ext = at + header
            attr_start, attr_size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        elif kind == 0x0104:  # cdata
            fix_value(buf, at + header + 4)


def swap_type_names(buf, pool):
    """Swaps the names of types A and B, both four letters long, in the type string pool."""
    _, _, flags, strings = struct.unpack_from('<IIII', buf, pool + 8)
    width = 4 if flags & 0x100 else 8  # four letters in UTF-8 or in UTF-16
    # each string starts after two bytes of length
    a, b = (pool + strings + 2 + struct.unpack_from('<I', buf, pool + 28 + index * 4)[0]
            for index in (A - 1, B - 1))
    buf[a:a + width], buf[b:b + width] = buf[b:b + width], buf[a:a + width]


def fix_table(buf):
    for kind, pkg, header, size in chunks(buf, struct.unpack_from('<H', buf, 2)[0], len(buf)):
        if kind != 0x0200:
            continue
        type_strings = pkg + struct.unpack_from('<I', buf, pkg + 268)[0]
        swap_type_names(buf, type_strings)
        for kind, at, sub_header, sub_size in chunks(buf, pkg + header, pkg + size):
            if kind in (0x0201, 0x0202) and buf[at + 8] in (A, B):
                buf[at + 8] = A + B - buf[at + 8]
            if kind != 0x0201:
                continue
            count, entries = struct.unpack_from('<II', buf, at + 12)
            for i in range(count):
                offset = struct.unpack_from('<I', buf, at + sub_header + i * 4)[0]
                if offset == 0xffffffff:
                    continue
                entry = at + entries + offset
                entry_size, flags = struct.unpack_from('<HH', buf, entry)
                if flags & 0x1:  # a bag: parent, then (name, value) pairs
                    fix_word(buf, entry + 8)
                    pairs = struct.unpack_from('<I', buf, entry + 12)[0]
                    for p in range(pairs):
                        fix_word(buf, entry + entry_size + p * 12)
                        fix_value(buf, entry + entry_size + p * 12 + 4)
                else:
                    fix_value(buf, entry + entry_size)


def main(apk, gen):
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            z.writestr(info, bytes(data))
    pattern = re.compile(r'0x7f0([%d%d])' % (A, B))
    for folder, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(folder, f)
            with open(path) as src:
                text = src.read()
            text = pattern.sub(lambda m: '0x7f0%d' % (A + B - int(m.group(1))), text)
            with open(path, 'w') as out:
                out.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
