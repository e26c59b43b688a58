#!/bin/sh
# Stand-in audio maker: speaks every sentence of stubs/data/seed.json with espeak-ng and encodes it with lame
# into stubs/audio/<sentenceId>.mp3 (ID3v2 tag naming it a stand-in file; mono, 16 kHz MPEG-2 layer III, 24 kbit/s, which JLayer and the players decode).
# The audio hosts of the stand-in (MediaDispatcher) serve these files. Needs: apt-get install -y espeak-ng lame; python3.
set -e
cd "$(dirname "$0")"
mkdir -p audio
tmp=$(mktemp -d)
python3 -c '
import json
for s in json.load(open("data/seed.json", encoding="utf-8"))["sentences"]:
    print(s["sentenceId"] + "\t" + s["dialogue"])
' | while IFS="$(printf '\t')" read -r id text; do
  espeak-ng -v en-us -s 140 -w "$tmp/$id.wav" "$text"
  lame --quiet -m m -b 24 --resample 16 --id3v2-only --tt "$text" --tc "bigmouth stand-in audio: espeak-ng en-us" \
    "$tmp/$id.wav" "audio/$id.mp3"
done
rm -rf "$tmp"
ls audio | wc -l
