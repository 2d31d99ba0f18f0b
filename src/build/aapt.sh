#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs
# to $T/aar (compile/runtime scope) and $T/aar-test (test scope).
# 1. unzip each AAR; put its classes.jar (+ libs/*.jar) on the class path by unzipping it into
#    $T/classes (or $T/test-classes for test-scope AARs);
# 2. run aapt over the app's and the AARs' res/ to get R.java (app + every library package)
#    and $T/resources.ap_ (resources.arsc + binary manifest + res + assets) for Robolectric.
set -euo pipefail
T=${1:-target}
res=() pkgs=()
unpack() { # $1 = aar file, $2 = class output dir
  local d=${1%.aar}
  rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
}
for aar in "$T"/aar/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do unpack "$aar" "$T/test-classes"; done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"
