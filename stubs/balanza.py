#!/usr/bin/env python3
# Stand-in for the weighing scale (a device): a pseudo-terminal linked at /dev/COM1 (needs root).
# It answers every ENQ or NACK with STX + the weight given as its argument + ETX + CRC (XOR of the
# weight bytes) and ignores other bytes; with WACK as its argument it answers WACK (0x11) alone, and
# with no argument it answers nothing.
import functools, operator, os, sys, tty

PUERTO = '/dev/COM1'
maestro, esclavo = os.openpty()
tty.setraw(esclavo)
if os.path.lexists(PUERTO):
    os.remove(PUERTO)
os.symlink(os.ttyname(esclavo), PUERTO)
peso = sys.argv[1].encode('ascii') if len(sys.argv) > 1 else None
print('balanza lista en ' + PUERTO, flush=True)
while True:
    for byte in os.read(maestro, 64):
        if peso is not None and byte in (0x05, 0x15):
            os.write(maestro, bytes([0x11]) if peso == b'WACK' else
                     bytes([0x02]) + peso + bytes([0x03, functools.reduce(operator.xor, peso, 0)]))
