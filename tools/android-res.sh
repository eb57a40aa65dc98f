#!/usr/bin/env bash
# Android resources and AARs for a plain Maven build (no Gradle, no Android SDK).
#  1. explodes every AAR that Maven resolved into target/aar/NAME, and unzips its classes.jar
#     (+ libs/*.jar) into target/classes (compile-scope AARs) or target/test-classes (test-scope
#     AARs, e.g. Robolectric's androidx.test:monitor), so Maven's class paths see them;
#  2. runs Debian's aapt over the app's res/ and every AAR's res/ to write R.java for the app
#     package, every AAR package and EXTRA_PACKAGES (same ids everywhere), and a resources apk
#     (target/resources.ap_: resources.arsc + compiled XML + manifest + assets) for Robolectric.
#
# usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE [EXTRA_PACKAGES (':' or ',' separated)]
# reads BUILD_DIR/aars-main.txt and aars-test.txt: ':'-separated AAR paths written by
# maven-dependency-plugin:build-classpath, in Maven's resolution order (= resource priority).
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; EXTRA_PKGS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt and $FW: apt-get install aapt android-framework-res" >&2
  exit 1
fi
LOG=$T/android-res.log; mkdir -p "$T"; : > "$LOG"

unz() { unzip -q "$@" 2>&1 | { grep -v 'excluded filename not matched' || true; } >&2; }
explode() { # $1 = list file, $2 = class dir; prints the exploded AAR dirs
  local list=$1 out=$2 aar name d j mode
  mkdir -p "$out"
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    # NAME = last group segment + file name: android.arch.core:runtime and
    # android.arch.lifecycle:runtime are both runtime-1.1.1.aar
    name=$(echo "$aar" | awk -F/ '{print $(NF-3) "." $NF}'); name=${name%.aar}; d=$T/aar/$name
    mode=-n                                   # already exploded: only restore missing classes
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unz -o "$aar" -d "$d"; mode=-o
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz $mode "$j" -d "$out" -x 'META-INF/*'; fi
    done
    touch "$d/.done"; echo "$aar -> $d" >> "$LOG"
    echo "$d"
  done
}
MAIN_AARS=$(explode "$T/aars-main.txt" "$T/classes")
explode "$T/aars-test.txt" "$T/test-classes" > /dev/null

# app res/ first (aapt: the first -S wins), then each AAR's res/ in Maven's order
S_ARGS=(-S "$BASE/src/main/res"); A_ARGS=(); PKGS=()
if [ -d "$BASE/src/main/assets" ]; then A_ARGS+=(-A "$BASE/src/main/assets"); fi
for d in $MAIN_AARS; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then A_ARGS+=(-A "$d/assets"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then PKGS+=("$p"); fi
done
for p in ${EXTRA_PKGS//[:,]/ }; do PKGS+=("$p"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

GEN=$T/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
echo "aapt package ... --extra-packages $EXTRA ${S_ARGS[*]} ${A_ARGS[*]}" >> "$LOG"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" --output-text-symbols "$T" \
  -F "$T/resources.ap_"
