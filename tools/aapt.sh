#!/usr/bin/env bash
# Compiles the app's res/ plus every unpacked AAR's res/ with Debian's aapt (v1) into a resource
# apk that Robolectric loads (binary resources mode), and generates R.java for the app package
# and for every library package that has resources (or a non-empty R.txt), like AGP does.
#   usage: aapt.sh <basedir> <unpacked-aar-dir> <out-apk> <r-java-dir>
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
basedir=$1 aars=$2 apk=$3 gen=$4
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt.sh: aapt or $framework missing; run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
manifest=$basedir/src/main/AndroidManifest.xml
args=(-S "$basedir/src/main/res")
[ -d "$basedir/src/main/assets" ] && args+=(-A "$basedir/src/main/assets")
pkgs=()
# -S order = precedence: the app's res/ first, then the AARs in Maven's dependency order
# (aars.txt, written by PrepareAars.java); with --auto-add-overlay the first definition wins.
while IFS= read -r rel; do
  d=$aars/$rel m=$d/AndroidManifest.xml
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="\(.*\)"/\1/')
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    args+=(-S "$d/res")
    pkgs+=("$pkg")
  elif [ -s "$d/R.txt" ]; then
    pkgs+=("$pkg")  # no res of its own, but its code may use R fields of its dependencies
  fi
  if [ -d "$d/assets" ] && [ -n "$(find "$d/assets" -type f -print -quit)" ]; then
    args+=(-A "$d/assets")
  fi
done < "$aars/aars.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"} "${args[@]}"
# the app keeps its own Manifest.java (the permission name): drop the generated twin
rm -f "$gen/com/calrolin/garbage/Manifest.java"
echo "aapt.sh: wrote $apk and R.java for the app + ${#pkgs[@]} library package(s)"
