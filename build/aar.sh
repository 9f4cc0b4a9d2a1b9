#!/usr/bin/env bash
# Unpacks the AARs Maven copied: merges their classes into one jar for the class path, and makes R.java and the
# resources .ap_ in one aapt call (app res first, then each AAR's res), so that the ids match.
set -euo pipefail
aars=$1 jar=$2 gen=$3 ap=$4 framework=$5 testaar=$6
base=$(cd "$(dirname "$0")/.." && pwd)
merged=$aars/merged
rm -rf "$merged" && mkdir -p "$merged" "$gen"
res_args=() pkgs=(com.ixvaza.agent.uikit com.ixvaza.agent.component com.ixvaza.agent.kernel)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$merged" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd "$merged" && unzip -qo "$lib" -x 'META-INF/*'); done
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$jar" && (cd "$merged" && zip -qr "$jar" .)
for t in "$testaar"/*.aar; do [ -f "$t" ] && unzip -qo "$t" classes.jar -d "$testaar"; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$gen" -F "$ap" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -I "$framework"
