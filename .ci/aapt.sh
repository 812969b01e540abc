#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aar (classes.jar into target/classes, res/ kept
# for aapt), then has Debian's aapt write R for the app, the library part and every AAR with resources.
set -euo pipefail
base=$1; target=$2
ex=$target/aar-ex; classes=$target/classes; rdir=$target/generated-sources/r
mkdir -p "$ex" "$classes" "$rdir"
res_args=(); pkgs=net.ralrivel.project.megrezlib
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar); dir=$ex/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
    --extra-packages "$pkgs" -F "$target/resources.ap_"
mkdir -p "$target/assets"
